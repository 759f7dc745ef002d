/*
 * Hides a file or folder by renaming it in place to a dot-prefixed name. It records the entry's
 * name, original path, new path and icon id in the database, and also appends them to a backup
 * text file on external storage. Each rename that fails raises the public count and adds a
 * numbered line to the shared ErrorDialog message, so after a batch the caller can check count and
 * show the dialog.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.Activity;
import android.os.Environment;

import com.norverio.lib.medialib.ErrorDialog;
import com.norverio.lib.medialib.FileDetail;
import com.norverio.lib.medialib.db.DatabaseOperation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class FolderHider {
	private File backup_File, backup_Folder;
	private DatabaseOperation db;
	public int count;

	public FolderHider(Activity activity, DatabaseOperation db) {
		this.db = db;
		// The backup file sits in a dot folder at the external storage root, which is the same
		// path RestoreData reads back on first launch.
		backup_File = new File(Environment.getExternalStorageDirectory() + "/.folder_hider/Backup.txt");
		backup_Folder = new File(Environment.getExternalStorageDirectory() + "/.folder_hider");
		count = 0;
		// Each new instance resets the shared message to its header, so error numbering starts
		// again at 1.
		ErrorDialog.errorMessage = "Sdcard files can't hide, Please move file into internal storage\n\n";
	}

	public void hideFiles(FileDetail fileDetail) {
		File file = new File(fileDetail.getOriginalPath());
		deleteFile(fileDetail, file);
	}

	private void deleteFile(FileDetail fileDetail, File file) {
		String currentPath = file.getParent();
		// Apostrophes are stripped from the new name, so "/sdcard/My'Docs" becomes
		// "/sdcard/.MyDocs".
		File dstFile = new File(currentPath, "." + file.getName().replace("'", ""));
		if (file.renameTo(dstFile)) {
			// The backup folder and file are created lazily, just before the first successful
			// record; creation errors are ignored.
			if (!backup_Folder.exists() || !backup_File.exists()) {
				try {
					backup_Folder.mkdirs();
					backup_File.createNewFile();
				} catch (Exception e) {

				}
			}
			db.addFolderContent(fileDetail.getName(), fileDetail.getOriginalPath(), currentPath + "/." + fileDetail.getName().replace("'", ""), fileDetail.getIconId());
			// Writes one line in the form name:originalPath:currentPath:iconId, which RestoreData
			// splits on ':' to rebuild a row.
			backup(fileDetail.getName() + ":" + fileDetail.getOriginalPath() + ":" + currentPath + "/." + fileDetail.getName().replace("'", "") + ":" + fileDetail.getIconId());
		} else {
			// Example: two failed renames leave count at 2 and add the lines "1. a" and "2. b" to
			// the message.
			count++;
			ErrorDialog.errorMessage = ErrorDialog.errorMessage + count + ". " + fileDetail.getName() + "\n\n";
		}
	}

	private void backup(String data) {
		try {
			// Passing true opens the file in append mode, so each call adds one line without
			// truncating the earlier ones.
			FileWriter fileWritter = new FileWriter(backup_File.getAbsolutePath(), true);
			BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
			bufferWritter.write(data + System.getProperty("line.separator"));
			bufferWritter.close();
		} catch (Exception e) {

		}
	}
}
