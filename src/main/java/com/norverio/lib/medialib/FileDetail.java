/*
 * Holds the fields for one listed or hidden file. Each constructor fills a different subset; the
 * rest stay null, 0 or false. The unhide list reads name, originalPath, currentPath and iconId.
 * GetAudio and FileHider use the album, artist, title, mime type and iconPath fields. Only the
 * setters change a value after construction.
 */
package com.norverio.lib.medialib;

public class FileDetail {
	
	private String name, originalPath, currentPath,iconPath,artist,title,albumName,mimeType;
	private int iconId;
	private boolean addIcon;
	
	/**
	 * currentPath stays null with this constructor.
	 */
	public FileDetail(String name, String originalPath, int iconId,
			boolean addIcon) {
		super();
		this.name = name;
		this.originalPath = originalPath;
		this.iconId=iconId;
		this.addIcon = addIcon;
	}

	/**
	 * This form carries the current path, which UnhideFileFolderActivity.showFiles uses as the
	 * source of its rename; addIcon stays false.
	 */
	public FileDetail(String name, String originalPath, int iconId,String currentPath) {
		super();
		this.name = name;
		this.originalPath = originalPath;
		this.iconId=iconId;
		this.currentPath=currentPath;
	}
	
	/**
	 * iconPath and currentPath stay null, and iconId stays 0.
	 */
	public FileDetail(String name, String originalPath, String  albumName,String  artist,String title,String mimetype){
		super();
		this.name = name;
		this.originalPath = originalPath;
		this.albumName=albumName;
		this.artist=artist;
		this.title=title;
		this.mimeType=mimetype;
	}

	/**
	 * GetAudio.getAllMedia passes the album name as iconPath, and getAudio then rebuilds the entry
	 * with the album art URI in that slot.
	 */
	public FileDetail(String name, String originalPath, String  albumName,String  artist,String title,String mimetype,String iconPath){
		super();
		this.name = name;
		this.originalPath = originalPath;
		this.albumName=albumName;
		this.artist=artist;
		this.title=title;
		this.iconPath=iconPath;
		this.mimeType=mimetype;
	}

	/**
	 * The only constructor that sets every string field.
	 */
	public FileDetail(String name, String originalPath, String currentPath,String iconPath,String  albumName,String  artist,String title,String mimetype){
		super();
		this.name = name;
		this.originalPath = originalPath;
		this.albumName=albumName;
		this.artist=artist;
		this.title=title;
		this.iconPath=iconPath;
		this.currentPath=currentPath;
		this.mimeType=mimetype;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}
	
	public String getCurrentPath() {
		return currentPath;
	}

	public void setCurrentPath(String currentPath) {
		this.currentPath = currentPath;
	}
	
	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	
	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	public boolean isAddIcon() {
		return addIcon;
	}

	public void setAddIcon(boolean addIcon) {
		this.addIcon = addIcon;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
}
