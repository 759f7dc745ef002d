/*
 * Drives the main folder-hiding screen under Robolectric against a small tree made in emulated
 * external storage: two folders, a file and two dot-named entries. openMainScreen saves an address
 * and turns the lock off, so the splash screen routes straight to the main screen. The tests then
 * browse, search, hide entries and check that records come back from the backup file. AsyncTask
 * work runs inline, so the listing, database and backup file can be checked right after a click.
 */
package com.norverio.ads.hidefilesfolders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.norverio.lib.medialib.FileDetail;
import com.norverio.lib.medialib.db.DatabaseOperation;
import com.norverio.lib.medialib.util.KeyConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Set before each test to the emulated external storage root that all paths below are built
	 * from.
	 */
	static File root;

	@Before
	public void makeStorage() throws Exception {
		// Runs AsyncTask bodies on the calling thread, so a listing or a hide completes before the
		// click that started it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		root = Environment.getExternalStorageDirectory();
		new File(root, "Music/Rock").mkdirs();
		new File(root, "Docs").mkdirs();
		// Two dot-named entries, .secret and .nomedia, are created so the tests can check that the
		// listing leaves them out.
		new File(root, ".secret").mkdirs();
		new File(root, "notes.txt").createNewFile();
		new File(root, ".nomedia").createNewFile();
	}

	/** The main screen as the app opens it with the lock off. */
	static FolderHiderActivity openMainScreen() {
		// The saved address moves the splash past first-run setup. lockState false sends it to the
		// main screen instead of the login.
		PinScreensTest.prefs().saveString("address", "user@example.com");
		PinScreensTest.prefs().saveBoolean("lockState", false);
		Intent intent = PinScreensTest.startApp();
		FolderHiderActivity main = Robolectric.buildActivity(FolderHiderActivity.class, intent).setup().get();
		// Runs work posted to the main looper, such as the first listing, before any test reads
		// the list.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	static ListView list(android.app.Activity activity) {
		return (ListView) activity.findViewById(R.id.listView);
	}

	static List<String> names(ListView listView) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			names.add(((FileDetail) listView.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** Ticks the on-screen row of the named entry. */
	static void tick(FolderHiderActivity main, String name) {
		ListView listView = list(main);
		int position = names(listView).indexOf(name);
		// getChildAt counts only rows currently laid out, so the adapter position is shifted by
		// the first visible position. An entry scrolled out of view has no row here.
		listView.getChildAt(position - listView.getFirstVisiblePosition()).findViewById(R.id.hideCheckBox).performClick();
	}

	static void clickItem(ListView listView, String name) {
		int position = names(listView).indexOf(name);
		// A null view is enough to run the list's item-click listener for that position.
		listView.performItemClick(null, position, 0);
	}

	@Test
	public void browsesFoldersFirstWithoutDotNames() {
		FolderHiderActivity main = openMainScreen();
		List<String> names = names(list(main));
		// Only three of the five entries are listed, because both dot names are left out. The
		// folders take the first two places in either order, followed by the file.
		assertEquals(3, names.size());
		assertTrue(names.subList(0, 2).containsAll(List.of("Music", "Docs")));
		assertEquals("notes.txt", names.get(2));

		clickItem(list(main), "Music");
		assertEquals(List.of("Rock"), names(list(main)));
		// Rock is an empty folder, so the list shows the no-content background.
		assertEquals(R.drawable.no_content, shadowOf(list(main).getBackground()).getCreatedFromResId());

		// Back from a subfolder returns to the root listing of three entries, and the latest
		// dialog is expected to be the rating prompt.
		main.onBackPressed();
		assertEquals(3, names(list(main)).size());
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Us", shadowOf(rate).getTitle().toString());
	}

	/** Wide enough for the search item to stand in the action bar. */
	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void searchKeepsNamesStartingWithTheText() {
		FolderHiderActivity main = openMainScreen();
		main.findViewById(R.id.action_search).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SearchView search = (SearchView) main.findViewById(R.id.action_search);
		// "mU" still keeps Music, so the filter ignores case and compares name beginnings. Docs
		// and notes.txt drop out.
		search.setQuery("mU", false);
		assertEquals(List.of("Music"), names(list(main)));
	}

	@Test
	public void hideRenamesToDotNameAndRecordsIt() throws Exception {
		FolderHiderActivity main = openMainScreen();
		View buttonLayout = main.findViewById(R.id.buttonLayout);
		// The Hide/Unhide buttons stay hidden until at least one row is ticked, and hide again
		// after the action.
		assertEquals(View.GONE, buttonLayout.getVisibility());
		tick(main, "notes.txt");
		tick(main, "Docs");
		assertEquals(View.VISIBLE, buttonLayout.getVisibility());
		assertEquals("Hide", ((TextView) main.findViewById(R.id.coveredButton)).getText().toString());
		main.findViewById(R.id.coveredButton).performClick();

		// Hiding renames each entry with a leading dot, which also drops it from the listing. Only
		// Music is left.
		assertTrue(new File(root, ".notes.txt").isFile());
		assertTrue(new File(root, ".Docs").isDirectory());
		assertFalse(new File(root, "Docs").exists());
		assertEquals(List.of("Music"), names(list(main)));
		assertEquals(View.GONE, buttonLayout.getVisibility());

		// A second helper on the same hider.db reads what the screen wrote.
		DatabaseOperation db = new DatabaseOperation(RuntimeEnvironment.getApplication(), main);
		db.open();
		List<FileDetail> hidden = db.getAllFolderContent();
		assertEquals(2, hidden.size());
		// The test expects the first-ticked entry, notes.txt, as row 0, since rows come back in
		// insertion order.
		assertEquals(new File(root, "notes.txt").getPath(), hidden.get(0).getOriginalPath());
		assertEquals(new File(root, ".notes.txt").getPath(), hidden.get(0).getCurrentPath());
		assertEquals(R.drawable.file_icon, hidden.get(0).getIconId());
		// Each backup line holds four colon-separated fields: name, original path, current path
		// and icon resource id.
		List<String> backup = Files.readAllLines(new File(root, ".folder_hider/Backup.txt").toPath());
		assertEquals("notes.txt:" + root + "/notes.txt:" + root + "/.notes.txt:" + R.drawable.file_icon, backup.get(0));
	}

	@Test
	public void failedRenameIsListedInTheErrorDialog() {
		FolderHiderActivity main = openMainScreen();
		tick(main, "notes.txt");
		// Deleting the file after ticking makes its rename fail.
		new File(root, "notes.txt").delete();
		main.findViewById(R.id.coveredButton).performClick();
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		// The failed name ends the message as a numbered line plus a blank line. With no
		// successful rename, no backup file is written.
		assertTrue(shadowOf(error).getMessage().toString().endsWith("1. notes.txt\n\n"));
		assertFalse(new File(root, ".folder_hider/Backup.txt").exists());
	}

	@Test
	public void firstStartRestoresHiddenListFromBackup() throws Exception {
		// One backup line in the same four-field format that hiding writes, for an entry the
		// database does not yet hold.
		new File(root, ".folder_hider").mkdirs();
		Files.write(new File(root, ".folder_hider/Backup.txt").toPath(),
				("old:" + root + "/old:" + root + "/.old:" + R.drawable.directory_icon + "\n").getBytes());
		FolderHiderActivity main = openMainScreen();
		// FOLDER_BACKUP set to 1 records that the restore from the backup file has run.
		assertEquals(1, PinScreensTest.prefs().getInt(KeyConstants.FOLDER_BACKUP, 0));
		DatabaseOperation db = new DatabaseOperation(RuntimeEnvironment.getApplication(), main);
		db.open();
		List<FileDetail> hidden = db.getAllFolderContent();
		assertEquals(1, hidden.size());
		assertEquals(root + "/.old", hidden.get(0).getCurrentPath());

		// A second start must not restore again, so the record count stays at one.
		Robolectric.buildActivity(FolderHiderActivity.class).setup();
		assertEquals(1, db.getAllFolderContent().size());
	}
}
