/*
 * Stores hidden-entry records in a SQLite database named hider.db. Folder_Table holds files and
 * folders with an integer icon resource, and three media tables share one column set. open() must
 * run before any insert, query or delete, because those all use the database field that open()
 * fills. Rows are added one per hidden entry and removed by original path. Folder rows are read
 * back in insertion order.
 */
package com.norverio.lib.medialib.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norverio.lib.medialib.FileDetail;

import java.util.ArrayList;

/**
 * The hidden entries: Folder_Table for the app's files and folders, Music_Audio, Image_Table and
 * Video_Table for the library's hiders. Column names match what RestoreData writes.
 */
public class DatabaseOperation extends SQLiteOpenHelper {
	/**
	 * Shared by the three media tables. Here _icon_id is TEXT and is filled from the iconPath
	 * argument, whereas Folder_Table stores an integer icon resource.
	 */
	private static final String MEDIA_COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _original_path TEXT, _current_path TEXT, _icon_id TEXT, _album TEXT, _artist TEXT, _title TEXT, _mime_type TEXT)";
	/**
	 * Stays null until open() runs, so calling any add, get or delete method first throws a
	 * NullPointerException.
	 */
	public SQLiteDatabase database;

	public DatabaseOperation(Context context, Activity activity) {
		super(context, "hider.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls onCreate only when hider.db does not exist yet, so the four
		// tables are created together exactly once per install.
		db.execSQL("CREATE TABLE Folder_Table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _name TEXT, _original_path TEXT, _current_path TEXT, _icon_id INTEGER)");
		db.execSQL("CREATE TABLE Music_Audio " + MEDIA_COLUMNS);
		db.execSQL("CREATE TABLE Image_Table " + MEDIA_COLUMNS);
		db.execSQL("CREATE TABLE Video_Table " + MEDIA_COLUMNS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		database = getWritableDatabase();
	}

	public void addFolderContent(String name, String originalPath, String currentPath, int iconId) {
		ContentValues values = new ContentValues();
		values.put("_name", name);
		values.put("_original_path", originalPath);
		values.put("_current_path", currentPath);
		values.put("_icon_id", iconId);
		database.insert("Folder_Table", null, values);
	}

	public void addContent(String table, String name, String originalPath, String currentPath, String iconPath, String album, String artist, String title, String mimeType) {
		ContentValues values = new ContentValues();
		values.put("_name", name);
		values.put("_original_path", originalPath);
		values.put("_current_path", currentPath);
		values.put("_icon_id", iconPath);
		values.put("_album", album);
		values.put("_artist", artist);
		values.put("_title", title);
		values.put("_mime_type", mimeType);
		database.insert(table, null, values);
	}

	public ArrayList<FileDetail> getAllFolderContent() {
		ArrayList<FileDetail> list = new ArrayList<FileDetail>();
		// The projection order fixes the indexes read below: name 0, original path 1, icon 2,
		// current path 3. Ordering by the autoincrement _id returns rows in the order they were
		// inserted.
		Cursor cursor = database.query("Folder_Table", new String[] { "_name", "_original_path", "_icon_id", "_current_path" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new FileDetail(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
		}
		cursor.close();
		return list;
	}

	public void deleteContent(String table, String originalPath) {
		// Deletes every row in the table whose original path equals the argument, so duplicate
		// records of one path all go together. A path with no matching row changes nothing.
		database.delete(table, "_original_path=?", new String[] { originalPath });
	}
}
