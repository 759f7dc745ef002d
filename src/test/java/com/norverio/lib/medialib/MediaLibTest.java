/*
 * Robolectric tests of the media library's hiding, listing and restoring, run against an in-memory
 * SQLite provider registered as the media store. Each hiding test creates a file, registers it in
 * the provider's file table and hands a FileDetail to a hider. It then checks the dot-prefixed
 * rename, the removed media-store row, the row in the hider's own table and the first line of its
 * Backup.txt. AsyncTask work is forced onto the calling thread, so results can be read right after
 * each call.
 */
package com.norverio.lib.medialib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norverio.lib.medialib.db.DatabaseOperation;
import com.norverio.lib.medialib.util.KeyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class MediaLibTest {
	/** The device's media store in Robolectric's place: tables named by the URI's last segment. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static so tests can seed and read it directly; each onCreate replaces it with a fresh
		 * in-memory database.
		 */
		static SQLiteDatabase store;

		@Override
		public boolean onCreate() {
			store = SQLiteDatabase.create(null);
			store.execSQL("CREATE TABLE file (_data TEXT)");
			store.execSQL("CREATE TABLE media (_display_name TEXT, _data TEXT, album TEXT, artist TEXT, title TEXT, mime_type TEXT)");
			store.execSQL("CREATE TABLE albums (album TEXT, album_art TEXT)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The table is the URI's last segment: the audio media URI ends in media and the
			// albums URI in albums, so GetAudio's queries land in those tables.
			return store.query(uri.getLastPathSegment(), projection, selection, args, null, null, sortOrder);
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return store.delete(uri.getLastPathSegment(), selection, args);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			store.insert(uri.getLastPathSegment(), null, values);
			// Returns the URI it was given, not one for the new row.
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private Activity activity;
	private DatabaseOperation db;
	private File root;

	@Before
	public void setUp() {
		// Runs background work inline, so hides and RestoreData.execute() have finished when the
		// next line runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Routes every MediaStore.AUTHORITY URI to MediaStoreProvider, whose onCreate builds the
		// three tables.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		db = new DatabaseOperation(activity, activity);
		db.open();
		root = Environment.getExternalStorageDirectory();
	}

	/**
	 * Counts the rows in the table whose _data equals path exactly; the cursor is closed on
	 * return.
	 */
	private static int count(SQLiteDatabase database, String table, String path) {
		try (Cursor cursor = database.query(table, null, "_data=?", new String[] { path }, null, null, null)) {
			return cursor.getCount();
		}
	}

	private void checkHide(String table, String backupFolder, Consumer<FileDetail> hider) throws Exception {
		// The apostrophe is dropped in the hidden name: it's.dat becomes .its.dat, while the
		// recorded original path keeps it.
		File file = new File(root, "Media/it's.dat");
		file.getParentFile().mkdirs();
		file.createNewFile();
		ContentValues row = new ContentValues();
		// Stored canonical, since the removal check below looks the row up by canonical path.
		row.put("_data", file.getCanonicalPath());
		MediaStoreProvider.store.insert("file", null, row);

		hider.accept(new FileDetail("it's.dat", file.getPath(), "Album", "Artist", "Title", "audio/mpeg", "/art.jpg"));
		String hiddenPath = root + "/Media/.its.dat";
		assertTrue(new File(hiddenPath).isFile());
		assertFalse(file.exists());
		assertEquals(0, count(MediaStoreProvider.store, "file", file.getCanonicalPath()));
		try (Cursor cursor = db.database.query(table, new String[] { "_original_path", "_current_path", "_icon_id", "_album", "_artist", "_title", "_mime_type" }, null, null, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals(root + "/Media/it's.dat", cursor.getString(0));
			assertEquals(hiddenPath, cursor.getString(1));
			// Icon, album, artist, title and MIME type are joined with | so one assert compares
			// all five.
			assertEquals("/art.jpg|Album|Artist|Title|audio/mpeg", cursor.getString(2) + "|" + cursor.getString(3) + "|" + cursor.getString(4) + "|" + cursor.getString(5) + "|" + cursor.getString(6));
		}
		String backup = Files.readAllLines(new File(root, backupFolder + "/Backup.txt").toPath()).get(0);
		// Fields are colon-separated: original path, hidden path, icon, album, artist, title, MIME
		// type; only the line's end is checked.
		assertTrue(backup.endsWith(":" + root + "/Media/it's.dat:" + hiddenPath + ":/art.jpg:Album:Artist:Title:audio/mpeg"));
	}

	@Test
	public void audioHiderRecordsInMusicAudio() throws Exception {
		// FileHider keeps audio in Music_Audio, with its backup under .audio_hider.
		checkHide("Music_Audio", ".audio_hider", new FileHider(activity, db)::hideFiles);
	}

	@Test
	public void imageHiderRecordsInImageTable() throws Exception {
		checkHide("Image_Table", ".image_hider", new ImageHider(activity, db)::hideFiles);
	}

	@Test
	public void videoHiderRecordsInVideoTable() throws Exception {
		checkHide("Video_Table", ".video_hider", new VideoHider(activity, db)::hideFiles);
	}

	@Test
	public void failedRenameIsCountedAndListed() {
		ImageHider hider = new ImageHider(activity, db);
		// No file exists at this path, so the rename fails.
		hider.hideFiles(new FileDetail("gone.jpg", root + "/gone.jpg", "", "", "", "image/jpeg"));
		assertEquals(1, hider.count);
		// Failures are listed numbered from 1, each followed by a blank line.
		assertTrue(ErrorDialog.errorMessage.endsWith("1. gone.jpg\n\n"));
		try (Cursor cursor = db.database.query("Image_Table", null, null, null, null, null, null)) {
			assertEquals(0, cursor.getCount());
		}
	}

	@Test
	public void getAudioAddsAlbumArtAndSortsByTitle() {
		// Icon id 42 is what a track without album art gets. Apple's album Red has no art, so it
		// gets the android.resource URI ending in 42, while Zebra's album Blue gives
		// /art/blue.jpg. Sorting by title puts Apple (b.mp3) before Zebra (a.mp3).
		KeyConstants.setIcon(42);
		activity.getContentResolver().insert(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, values("album", "Blue", "album_art", "/art/blue.jpg"));
		activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values("_display_name", "a.mp3", "_data", "/m/a.mp3", "album", "Blue", "artist", "X", "title", "Zebra", "mime_type", "audio/mpeg"));
		activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values("_display_name", "b.mp3", "_data", "/m/b.mp3", "album", "Red", "artist", "Y", "title", "Apple", "mime_type", "audio/mpeg"));
		List<FileDetail> audio = new GetAudio(activity).getAudio();
		assertEquals(2, audio.size());
		assertEquals("b.mp3", audio.get(0).getName());
		assertEquals("android.resource://com.norverio.ads.hidefilesfolders/42", audio.get(0).getIconPath());
		assertEquals("/m/a.mp3", audio.get(1).getOriginalPath());
		assertEquals("/art/blue.jpg", audio.get(1).getIconPath());
	}

	/**
	 * Even indexes are column names and the following odd index holds their value; an odd count
	 * throws.
	 */
	private static ContentValues values(String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put(pairs[i], pairs[i + 1]);
		}
		return values;
	}

	@Test
	public void restoreFillsAMediaTableFromBackup() throws Exception {
		File backup = new File(root, ".video_hider/Backup.txt");
		backup.getParentFile().mkdirs();
		// One backup line of eight colon-separated fields; the asserts read field one as _name,
		// field three as _current_path and field eight as _mime_type.
		Files.write(backup.toPath(), "v.mp4:/m/v.mp4:/m/.v.mp4:icon:Album:Artist:Title:video/mp4\n".getBytes());
		new RestoreData(activity, db.database, "Video_Table", backup).execute();
		try (Cursor cursor = db.database.query("Video_Table", new String[] { "_name", "_current_path", "_mime_type" }, null, null, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals("v.mp4|/m/.v.mp4|video/mp4", cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
		}
	}
}
