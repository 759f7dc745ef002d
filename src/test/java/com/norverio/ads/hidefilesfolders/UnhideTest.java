/*
 * Robolectric tests of unhiding a file, built on MainScreenTest's storage setup and its static
 * helpers. Each test first hides notes.txt from the main screen and opens the hidden list from the
 * intent the view action starts. It then checks either a successful unhide or one whose rename
 * fails.
 */
package com.norverio.ads.hidefilesfolders;

import static com.norverio.ads.hidefilesfolders.MainScreenTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnhideTest {
	@Before
	public void makeStorage() throws Exception {
		// makeStorage is an instance method of MainScreenTest, so a throwaway instance runs it
		// before each test.
		new MainScreenTest().makeStorage();
	}

	/** Hides notes.txt on the main screen, then opens the hidden list through its view action. */
	private static UnhideFileFolderActivity hideThenOpenHiddenList() {
		FolderHiderActivity main = openMainScreen();
		tick(main, "notes.txt");
		main.findViewById(R.id.coveredButton).performClick();
		shadowOf(main).clickMenuItem(R.id.action_view);
		// The shadow catches the started intent rather than launching it, so it is built here with
		// setup() to get a resumed list screen.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(UnhideFileFolderActivity.class, intent).setup().get();
	}

	private static void unhideFirstRow(UnhideFileFolderActivity hidden) {
		ListView listView = list(hidden);
		View row = listView.getAdapter().getView(0, null, listView);
		// Row labels carry three leading spaces before the name.
		assertEquals("   notes.txt", ((CheckedTextView) row).getText().toString());
		// Clicking row 0 checks it, which must show the button bar labelled Unhide.
		listView.performItemClick(row, 0, 0);
		assertEquals(View.VISIBLE, hidden.findViewById(R.id.buttonLayout).getVisibility());
		assertEquals("Unhide", ((TextView) hidden.findViewById(R.id.coveredButton)).getText().toString());
		hidden.findViewById(R.id.coveredButton).performClick();
	}

	@Test
	public void unhideRenamesBackAndDeletesTheRow() {
		UnhideFileFolderActivity hidden = hideThenOpenHiddenList();
		unhideFirstRow(hidden);
		assertTrue(new File(root, "notes.txt").isFile());
		assertFalse(new File(root, ".notes.txt").exists());
		assertEquals(0, list(hidden).getAdapter().getCount());
		// An emptied list shows the no_content drawable as its background.
		assertEquals(R.drawable.no_content, shadowOf(list(hidden).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, hidden.findViewById(R.id.buttonLayout).getVisibility());
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// After the rename back, a media scan is the latest broadcast the app sent.
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
	}

	@Test
	public void failedRenameStaysListed() {
		UnhideFileFolderActivity hidden = hideThenOpenHiddenList();
		// Removing the hidden file makes the rename back fail, so the row must remain listed.
		new File(root, ".notes.txt").delete();
		unhideFirstRow(hidden);
		assertEquals(List.of("notes.txt"), names(list(hidden)));
	}

	@Test
	public void leavingLocksUnlessByBack() {
		PinScreensTest.assertLocksOnLeavingUnlessByBack(Robolectric.buildActivity(UnhideFileFolderActivity.class).setup());
	}
}
