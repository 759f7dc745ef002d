/*
 * Tests the PIN screens: splash routing, setting a PIN on first run, login and where each key
 * leads, changing the PIN, and locking when a protected screen is left. Settings live in the
 * shared Covert_Preference file under the keys pIN, address and lockState, and the helpers write
 * them directly before each screen is built. tap presses digit buttons by character. unlock stores
 * PIN 1234, opens the login with a chosen key and taps the given digits.
 */
package com.norverio.ads.hidefilesfolders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.ads.hidefilesfolders.ui.ChangePin;
import com.norverio.ads.hidefilesfolders.ui.FirstScreen;
import com.norverio.ads.hidefilesfolders.ui.LoginScreenPin;
import com.norverio.ads.hidefilesfolders.ui.SentRecoveryPin;
import com.norverio.ads.hidefilesfolders.ui.SetRecoveryPin;
import com.norverio.lib.medialib.util.Covert_Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {
	/**
	 * Indexed by digit value, so tap maps character c to DIGITS[c - '0']. A non-digit character
	 * would fall outside the array.
	 */
	static final int[] DIGITS = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };

	static Covert_Preference prefs() {
		// A new wrapper on each call still reads and writes the one shared settings file.
		return new Covert_Preference(RuntimeEnvironment.getApplication());
	}

	static void tap(Activity activity, String pin) {
		for (char c : pin.toCharArray()) {
			activity.findViewById(DIGITS[c - '0']).performClick();
		}
	}

	/** Starts the app at SplashScreen and returns the activity it opened. */
	static Intent startApp() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash finishes itself after starting the next screen. The intent it started is
		// returned so a test can check the route or build that screen.
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	static Activity unlock(int key, String pin) {
		// Resets the stored PIN to 1234 on every call, so the pin argument alone decides right or
		// wrong. An empty pin taps nothing and leaves the login waiting.
		prefs().saveString("pIN", "1234");
		Activity login = Robolectric.buildActivity(LoginScreenPin.class, new Intent().putExtra("key", key)).setup().get();
		tap(login, pin);
		return login;
	}

	@Test
	public void splashRoutesByAddressAndLock() {
		// With no address saved, the app starts at FirstScreen. Once an address is saved it goes
		// to the login. With lockState false as well, it goes to the main screen.
		assertEquals(FirstScreen.class.getName(), startApp().getComponent().getClassName());
		prefs().saveString("address", "user@example.com");
		assertEquals(LoginScreenPin.class.getName(), startApp().getComponent().getClassName());
		prefs().saveBoolean("lockState", false);
		assertEquals(FolderHiderActivity.class.getName(), startApp().getComponent().getClassName());
	}

	@Test
	public void firstRunSavesMatchingPinAndOpensRecoverySetup() {
		Intent intent = startApp();
		FirstScreen first = Robolectric.buildActivity(FirstScreen.class, intent).setup().get();
		tap(first, "1357");
		// Four digits finish the first entry and switch the title to the verify stage.
		assertEquals("VERIFY PIN", ((TextView) first.findViewById(R.id.title)).getText().toString());
		tap(first, "1357");
		assertEquals("1357", prefs().getString("pIN", ""));
		// The first started activity is the permission request for three permissions. Recovery
		// setup follows, with sKey 0 marking first run.
		Intent permissions = shadowOf(first).getNextStartedActivity();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissions.getAction());
		assertEquals(3, shadowOf(first).getLastRequestedPermission().requestedPermissions.length);
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(SetRecoveryPin.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("sKey", -1));
		assertTrue(first.isFinishing());
	}

	@Test
	public void firstRunMismatchToastsAndClearEmptiesDots() {
		FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
		tap(first, "1111");
		tap(first, "2222");
		// A mismatch saves nothing, starts nothing and returns the title to the first stage.
		assertEquals("PIN and verify PIN is not match", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs().getString("pIN", ""));
		assertNull(shadowOf(first).getNextStartedActivity());
		assertEquals("SET PIN", ((TextView) first.findViewById(R.id.title)).getText().toString());

		tap(first, "12");
		ImageView dot = (ImageView) first.findViewById(R.id.dot0);
		// After two taps the first dot shows as filled. Clear empties every dot and the partial
		// entry, so four more digits complete a fresh first entry.
		assertEquals(R.drawable.after_dot, shadowOf(dot.getDrawable()).getCreatedFromResId());
		first.findViewById(R.id.btnclear).performClick();
		assertEquals(R.drawable.before_dot, shadowOf(dot.getDrawable()).getCreatedFromResId());
		tap(first, "1111");
		assertEquals("VERIFY PIN", ((TextView) first.findViewById(R.id.title)).getText().toString());
		assertEquals("", prefs().getString("pIN", ""));
	}

	@Test
	public void rightPinGoesOnByKey() {
		// Key 0 leads to the main screen, key 1 to change PIN, and key 2 to recovery setup with
		// sKey 1. Key 3 starts nothing and only closes the login, returning to the screen that was
		// locked.
		assertEquals(FolderHiderActivity.class.getName(), shadowOf(unlock(0, "1234")).getNextStartedActivity().getComponent().getClassName());
		assertEquals(ChangePin.class.getName(), shadowOf(unlock(1, "1234")).getNextStartedActivity().getComponent().getClassName());
		Intent recovery = shadowOf(unlock(2, "1234")).getNextStartedActivity();
		assertEquals(SetRecoveryPin.class.getName(), recovery.getComponent().getClassName());
		assertEquals(1, recovery.getIntExtra("sKey", -1));
		Activity back = unlock(3, "1234");
		assertNull(shadowOf(back).getNextStartedActivity());
		assertTrue(back.isFinishing());
		tap(back, "5"); // a digit tapped before the next screen shows
	}

	@Test
	public void wrongPinToastsAndForgetOpensRecovery() {
		Activity login = unlock(0, "4321");
		// A wrong PIN keeps the login open, and the right PIN typed next is accepted without
		// reopening the screen.
		assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		tap(login, "1234");
		assertEquals(FolderHiderActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		Activity forgot = unlock(0, "");
		// The forgotten-PIN link opens the screen that mails the PIN.
		forgot.findViewById(R.id.forgetpassword).performClick();
		assertEquals(SentRecoveryPin.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOnLockWithKey3GoesHome() {
		Activity login = unlock(3, "");
		// With key 3, back starts the home screen and leaves the login open instead of finishing
		// it.
		login.onBackPressed();
		Intent home = shadowOf(login).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(!login.isFinishing());
	}

	@Test
	public void adBannerShowsOnlyWhenOnline() {
		View banner = unlock(0, "").findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// While the device is online the banner is shown with a background. With no active network
		// it is hidden.
		assertNotNull("ad loaded", banner.getBackground());
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(View.GONE, unlock(0, "").findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void changePinSavesNewPinOrToastsMismatch() {
		prefs().saveString("pIN", "1234");
		ChangePin change = Robolectric.buildActivity(ChangePin.class).setup().get();
		tap(change, "5678");
		tap(change, "8765");
		// A mismatch keeps the old PIN 1234. The toast text ends with a space.
		assertEquals("Your PIN & Verify PIN is not match ", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", prefs().getString("pIN", ""));
		tap(change, "2468");
		tap(change, "2468");
		// A matching pair replaces the PIN and closes the screen.
		assertEquals("Your PIN successfully reset", ShadowToast.getTextOfLatestToast());
		assertEquals("2468", prefs().getString("pIN", ""));
		assertTrue(change.isFinishing());
	}

	/** Pausing the screen opens the login with key 3; pausing after back opens nothing. */
	static void assertLocksOnLeavingUnlessByBack(ActivityController<? extends Activity> controller) {
		// The pause models the user leaving. The screen starts the login with key 3, so unlocking
		// returns to it.
		controller.pause();
		Intent lock = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(LoginScreenPin.class.getName(), lock.getComponent().getClassName());
		assertEquals(3, lock.getIntExtra("key", -1));

		controller.resume();
		// Back first marks the exit as intended, so the next pause starts nothing.
		controller.get().onBackPressed();
		controller.pause();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void leavingRecoverySetupLocksUnlessByBack() {
		prefs().saveString("address", "user@example.com");
		// sKey 1 opens recovery setup as it is reached from settings. A saved address is in place
		// beforehand.
		assertLocksOnLeavingUnlessByBack(Robolectric.buildActivity(SetRecoveryPin.class, new Intent().putExtra("sKey", 1)).setup());
	}

	@Test
	public void leavingChangePinLocksUnlessByBack() {
		assertLocksOnLeavingUnlessByBack(Robolectric.buildActivity(ChangePin.class).setup());
	}
}
