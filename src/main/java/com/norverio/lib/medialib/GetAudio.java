/*
 * Builds a sorted list of the device's audio from MediaStore. getAllMedia reads every audio row
 * ordered by display name and carries the album name in the iconPath slot. getAlbum maps album
 * names to album-art paths. getAudio replaces each album name with its art path, or with a
 * packaged resource URI when there is none, and sorts the result with SortAudioList.
 */
package com.norverio.lib.medialib;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.norverio.lib.medialib.util.KeyConstants;
import com.norverio.lib.medialib.util.SortAudioList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GetAudio {
	private Activity activity;
	private Uri audioUri=MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	private Uri audioAlbumUri=MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
	private String audioPathColumn=MediaStore.Audio.Media.DATA;
	private String audioNameColumn=MediaStore.Audio.Media.DISPLAY_NAME;
	private String audioAlbumColumn=MediaStore.Audio.Media.ALBUM;
	private String audioArtistColumn=MediaStore.Audio.Media.ARTIST;
	private String audioTitleColumn=MediaStore.Audio.Media.TITLE;
	private String audioArtColumn=MediaStore.Audio.Albums.ALBUM_ART;
	private String audioAlbumArtColumn=MediaStore.Audio.Albums.ALBUM;
	private String audioMimeTypeColumn=MediaStore.Audio.Media.MIME_TYPE;
	
	public GetAudio(Activity activity){
		this.activity=activity;
	}
	
	public  ArrayList<FileDetail> getAudio(){
		    ArrayList<FileDetail> mediaList =new ArrayList<FileDetail>();
		    ArrayList<FileDetail> list =getAllMedia();
		    HashMap<String,String> map=getAlbum();
		    for(int i=0;i<list.size();i++){
			String art=null;
			// A null from the map covers both an album with no entry and an album whose art column
			// is null, and both fall back to the packaged icon.
			if(map.get(list.get(i).getIconPath())!=null){
				art=map.get(list.get(i).getIconPath());
			}else{
				art="android.resource://"+activity.getPackageName()+"/"+KeyConstants.getIcon();
			}
		   mediaList.add(new FileDetail(list.get(i).getName(),list.get(i).getOriginalPath(),list.get(i).getAlbumName(),list.get(i).getArtist(),list.get(i).getTitle(),list.get(i).getMimeType(),art));
		}
		Collections.sort(mediaList, new SortAudioList());
		return mediaList;
	}
	
	private ArrayList<FileDetail> getAllMedia() {
		ArrayList<FileDetail> list = new ArrayList<FileDetail>();
		list.clear();
		String[] STAR = { "*" };
		// managedQuery ties the cursor's life to the activity, so it is not closed here.
		Cursor audioManagedCursor =activity.managedQuery(audioUri,STAR,null,null,audioNameColumn );
		if(audioManagedCursor.moveToFirst()) {
			do{
				String song_name = audioManagedCursor.getString(audioManagedCursor.getColumnIndex(audioNameColumn));
				String fullpath =  audioManagedCursor.getString(audioManagedCursor.getColumnIndex(audioPathColumn));
				String albumName =audioManagedCursor.getString(audioManagedCursor.getColumnIndex(audioAlbumColumn));
				String artistName =audioManagedCursor.getString(audioManagedCursor.getColumnIndex(audioArtistColumn));
				String titleName =audioManagedCursor.getString(audioManagedCursor.getColumnIndex(audioTitleColumn));
				String mimeType =audioManagedCursor.getString(audioManagedCursor.getColumnIndex(audioMimeTypeColumn));
				// A row is skipped only when both the display name and the title start with "."
				// For example, ".a.mp3" with the title "Song" is still listed.
				if(!song_name.startsWith(".")||!titleName.startsWith(".")){
					// The album name also goes into the iconPath slot, where getAudio uses it as
					// the key into the album map.
					list.add(new FileDetail(song_name, fullpath,albumName,artistName,titleName,mimeType,albumName));
				}
		} while(audioManagedCursor.moveToNext());
	}
	return list;

}

private HashMap<String,String> getAlbum() {
	HashMap<String,String> album = new HashMap<String,String>();
	// All columns are requested with no sort order.
	Cursor albumManagedCursor =activity.managedQuery(audioAlbumUri,null, null,null, null);
	while (albumManagedCursor.moveToNext()) {
		String albumName =albumManagedCursor.getString(albumManagedCursor.getColumnIndex(audioAlbumArtColumn));
		String path =albumManagedCursor.getString(albumManagedCursor.getColumnIndex(audioArtColumn));
		// Albums with the same name share one key, so the art path of the last row read wins.
		album.put(albumName,path);
	}
	return album;
}
}
