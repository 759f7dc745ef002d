/*
 * Hides a video by giving it a dot-prefixed name in the same folder, then records where it went.
 * hideFiles hands the FileDetail to deleteFile. On a successful rename, it creates the
 * .video_hider backup files if they are missing, drops the old path from the MediaStore index,
 * adds a Video_Table row and appends a backup line. On failure, it bumps count and adds the name
 * to the static ErrorDialog.errorMessage.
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

public class VideoHider {
	private File backup_Folder;
	private File backup_File;
	private	DatabaseOperation db;
	private Activity activity;
	/**
	 * Holds the number of renames that failed for this instance; it serves as the list number in
	 * the error text.
	 */
	public int count;
	
	public VideoHider(Activity activity, DatabaseOperation db) {
		this.activity=activity;
		this.db=db;
		this.backup_File=new File(Environment.getExternalStorageDirectory()+"/.video_hider/Backup.txt");
		this.backup_Folder=new File(Environment.getExternalStorageDirectory()+"/.video_hider");
		count=0;
		// Creating this object overwrites the shared message with its heading, dropping entries
		// from earlier hiders.
		ErrorDialog.errorMessage="Sdcard files can't hide, Please move file into internal storage\n\n";
	}
	
	public void hideFiles(FileDetail fileDetail){
			File videoFile=new File(fileDetail.getOriginalPath());
			deleteFile(fileDetail,videoFile);
	}
    
	 private void deleteFile(FileDetail fileDetail, File file) {
	    	String 	currentPath=file.getParent();
	    	// For example, dir/clip's.mp4 is renamed to dir/.clips.mp4, since apostrophes are
	    	// stripped before the dot is added.
	    	File newFile = new File(currentPath,"."+file.getName().replace("'", ""));
		    boolean success = file.renameTo(newFile);
		    if (success) {
				
				// Creates the folder and file if either is absent; exceptions during creation are
				// ignored.
				if(!(backup_Folder.exists()&&backup_File.exists())){
						try{
						backup_Folder.mkdirs();
		                backup_File.createNewFile();
						}catch(Exception e){
						}
					}
		    	// Uses the File as it was before renaming, so the entry for the visible path is
		    	// deleted.
		    	deleteFileFromMediaStore(activity.getContentResolver(), file);
		    	db.addContent("Video_Table",
		   				fileDetail.getName(),
		   				fileDetail.getOriginalPath(),
		   				currentPath+"/"+"."+fileDetail.getName().replace("'", ""),
		   				fileDetail.getIconPath(),
		   				fileDetail.getAlbumName(),
		   				fileDetail.getArtist(),
		   				fileDetail.getTitle(),
		   				fileDetail.getMimeType()
		   				);

		   		// This colon-separated order must match the field indexes in RestoreData.
		   		backup(fileDetail.getName()+":"+
		   				fileDetail.getOriginalPath()+":"+
		   				currentPath+"/"+"."+fileDetail.getName().replace("'", "")+":"+
		   				fileDetail.getIconPath()+":"+
		   				fileDetail.getAlbumName()+":"+
		   				fileDetail.getArtist()+":"+
		   				fileDetail.getTitle()+":"+
		   				fileDetail.getMimeType());
			}else{
				count++;
				// Appends a numbered line, for example "1. name", and a blank line.
				ErrorDialog.errorMessage+=count+". "+fileDetail.getName()+"\n\n";
			}
			return;
		} 
		
		private void backup(String backup_string){
			try{
			// Opens the file in append mode, so each call adds one line after the existing ones.
			FileWriter 	fileWritter = new FileWriter(backup_File.getAbsolutePath(), true);
				BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
				bufferWritter.write(backup_string+System.getProperty("line.separator"));
		        bufferWritter.close();
			}catch(Exception e){
			}
		}
		
	  public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file)  {
		    String canonicalPath;
		    try {
		        canonicalPath = file.getCanonicalPath();
		    } catch (IOException e) {
		        canonicalPath = file.getAbsolutePath();
		    }
		    final Uri uri = MediaStore.Files.getContentUri("external");
		    final int result = contentResolver.delete(uri,
		               MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
		    // A second delete is tried only when the first matched nothing and the absolute path
		    // differs from the canonical one.
		    if (result == 0) { 
		        final String absolutePath = file.getAbsolutePath();
		        if (!absolutePath.equals(canonicalPath)) {
		            contentResolver.delete(uri,
		                    MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
		        }
		    }
		}
	
}
