/*
 * Hides a file by renaming it within its folder to a dot-prefixed name with apostrophes removed.
 * After a successful rename, it removes the file's MediaStore row, adds a row to the "Music_Audio"
 * table, and appends a colon-separated line to a backup text file on external storage. Failed
 * renames are counted, and each one appends a numbered name to ErrorDialog.errorMessage. The
 * constructor resets that message's header, so the numbering starts at 1 for each new FileHider.
 */
package com.norverio.lib.medialib;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norverio.lib.medialib.db.DatabaseOperation;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileHider {
	private Activity activity;
	private DatabaseOperation db;
	public int count;
	private File backup_File;
	private File backup_Folder;
	
	public FileHider(Activity activity,DatabaseOperation db){
		this.activity=activity;
		this.db=db;
		backup_File=new File(Environment.getExternalStorageDirectory()+"/.audio_hider/Backup.txt");
		backup_Folder=new File(Environment.getExternalStorageDirectory()+"/.audio_hider");
		count=0;
		ErrorDialog.errorMessage="Sdcard files can't hide, Please move file into internal storage\n\n";
		
	}
	
	public void hideFiles(FileDetail fileDetail){
	    File file = new File(fileDetail.getOriginalPath());
	    deleteFile(fileDetail, file);
	}

	private void deleteFile(FileDetail fileDetail,File file) {
		String currentPath=file.getParent();
		// For example, /sdcard/Music/Bob's Song.mp3 becomes /sdcard/Music/.Bobs Song.mp3.
		File dstFile = new File(currentPath, "."+file.getName().replace("'", ""));
		boolean rename=file.renameTo(dstFile);
		if(rename==true){
			// The backup folder and file are created only after a successful rename. Any exception
			// is ignored, and a later failed write in backup is ignored too.
			if(!backup_Folder.exists() || !backup_File.exists()) { 
				try{
					backup_Folder.mkdirs();
					backup_File.createNewFile();
				}catch (Exception e) {}
			}
			// The old File is passed because the MediaStore row still records the path from before
			// the rename.
			FileHider.deleteFileFromMediaStore(activity.getContentResolver(), file);
			// The stored current path is rebuilt from fileDetail.getName(), not file.getName(). It
			// matches the renamed file only when those two names agree.
			db.addContent("Music_Audio", fileDetail.getName().replace("'", ""),fileDetail.getOriginalPath(),currentPath+"/."+fileDetail.getName().replace("'", ""),fileDetail.getIconPath(),fileDetail.getAlbumName(),fileDetail.getArtist(),fileDetail.getTitle(),fileDetail.getMimeType());
		    // Fields are written in this order: name, original path, current path, icon path,
		    // album, artist, title, mime type.
		    backup(fileDetail.getName().replace("'", "")+":"+fileDetail.getOriginalPath()+":"+currentPath+"/."+fileDetail.getName().replace("'", "")+":"+fileDetail.getIconPath()+":"+fileDetail.getAlbumName()+":"+fileDetail.getArtist()+":"+fileDetail.getTitle()+":"+fileDetail.getMimeType());
		}else{
		   // Increments on each failed rename, so messages are numbered 1, 2, 3 in the order of
		   // the failures.
		   count=count+1;
		   ErrorDialog.errorMessage=ErrorDialog.errorMessage+count+". "+fileDetail.getName()+"\n\n";
		}
	}
	
	private void backup(String data){
		try {
			// The true argument opens the file for appending, so each hidden file adds one line.
			FileWriter fileWritter = new FileWriter(backup_File.getAbsolutePath(),true);
			BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
			bufferWritter.write(data+System.getProperty("line.separator"));
			bufferWritter.close();
		} catch (Exception e) {}
	}
	
	/**
	 * Deletes rows in the external Files collection whose DATA column equals the file's canonical
	 * path. If nothing was deleted and the absolute path differs, as through a symbolic link, the
	 * delete is retried with the absolute path.
	 */
	public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
		String canonicalPath;
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		final int result = contentResolver.delete(uri,
				MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				contentResolver.delete(uri,
						MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
			}
		}
	}
}
