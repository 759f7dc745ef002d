/*
 * Tests the settings pop-up of the main screen: the lock toggle, the routes to change PIN and
 * recovery setup, and the background colour dialog. openSettings clicks the settings action and
 * returns the pop-up it showed. choose clicks one item and returns the next activity the main
 * screen started, or null when none was started. The colour tests touch the picker inside the
 * dialog and check the saved colour and where it is drawn.
 */
package com.norverio.ads.hidefilesfolders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.norverio.ads.hidefilesfolders.ui.ChangePin;
import com.norverio.ads.hidefilesfolders.ui.LoginScreenPin;
import com.norverio.ads.hidefilesfolders.ui.SetRecoveryPin;
import com.norverio.lib.medialib.util.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static PopupMenu openSettings(FolderHiderActivity main) {
		shadowOf(main).clickMenuItem(R.id.action_settings);
		return ShadowPopupMenu.getLatestPopupMenu();
	}

	private static Intent choose(FolderHiderActivity main, int itemId) {
		PopupMenu popup = openSettings(main);
		MenuItem item = popup.getMenu().findItem(itemId);
		// Calling the pop-up's listener directly runs the same code as tapping that item.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void lockToggleChangesWhereTheAppStarts() {
		FolderHiderActivity main = MainScreenTest.openMainScreen();
		assertFalse(openSettings(main).getMenu().findItem(R.id.passwordState).isChecked());
		// Each choice flips lockState. Locked, startup goes to the login and the item shows as
		// checked; unlocked again, startup goes to the main screen.
		choose(main, R.id.passwordState);
		assertEquals(LoginScreenPin.class.getName(), PinScreensTest.startApp().getComponent().getClassName());
		assertTrue(openSettings(main).getMenu().findItem(R.id.passwordState).isChecked());
		choose(main, R.id.passwordState);
		assertEquals(FolderHiderActivity.class.getName(), PinScreensTest.startApp().getComponent().getClassName());
	}

	@Test
	public void changePinAndRecoveryGoThroughLoginWhenLocked() {
		FolderHiderActivity main = MainScreenTest.openMainScreen();
		assertEquals(ChangePin.class.getName(), choose(main, R.id.changePassword).getComponent().getClassName());
		Intent recovery = choose(main, R.id.pinRecovery);
		assertEquals(SetRecoveryPin.class.getName(), recovery.getComponent().getClassName());
		assertEquals(1, recovery.getIntExtra("sKey", -1));

		// With the lock on, both items go through the login first, passing key 1 for change PIN
		// and key 2 for recovery, the keys the login routes on.
		PinScreensTest.prefs().saveBoolean("lockState", true);
		Intent login = choose(main, R.id.changePassword);
		assertEquals(LoginScreenPin.class.getName(), login.getComponent().getClassName());
		assertEquals(1, login.getIntExtra("key", -1));
		assertEquals(2, choose(main, R.id.pinRecovery).getIntExtra("key", -1));
	}

	private static AlertDialog pickColour(FolderHiderActivity main, float x) {
		choose(main, R.id.change_bg);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Change Background", shadowOf(dialog).getTitle().toString());
		// The picker is the first child of the first child of the dialog's custom content frame.
		ColorPicker picker = (ColorPicker) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// x is a fraction of the picker's width, and y=5 falls inside the swatch row. With ten
		// swatches, 0.15 gives index 1 (0xFFF44336) and 0.95 gives index 9 (black).
		picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * picker.getWidth(), 5, 0));
		return dialog;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedColourIsSavedAndShownOnOk() {
		FolderHiderActivity main = MainScreenTest.openMainScreen();
		pickColour(main, 0.15f).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int red = 0xFFF44336;
		assertEquals(red, PinScreensTest.prefs().getInt("bg_color", 0));
		View bar = main.getWindow().getDecorView().findViewById(main.getResources().getIdentifier("action_bar_container", "id", "android"));
		Bitmap shown = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		bar.draw(new Canvas(shown));
		// The action bar is redrawn with the saved colour as soon as OK is pressed.
		assertEquals(red, shown.getPixel(1, 1));
		LoginScreenPin login = Robolectric.buildActivity(LoginScreenPin.class).setup().get();
		// A newly built login screen reads the same bg_color for its layout background.
		assertEquals(red, ((ColorDrawable) login.findViewById(R.id.pinLoginLayout).getBackground()).getColor());

		// Cancel discards the black choice, so the saved colour stays red.
		pickColour(main, 0.95f).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(red, PinScreensTest.prefs().getInt("bg_color", 0));
	}
}
