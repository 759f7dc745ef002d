/*
 * Tests the recovery address screen and the mailing of a forgotten PIN. Before each test, mail is
 * pointed at a server on this machine at port 2526. The server started by SmtpStandIn.start()
 * listens on that port and writes each received message into a temporary folder, which the mailing
 * test reads back. AsyncTask work runs inline, so the result toast is shown once the main looper
 * idles.
 */
package com.norverio.ads.hidefilesfolders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.ads.hidefilesfolders.ui.SentRecoveryPin;
import com.norverio.ads.hidefilesfolders.ui.SetRecoveryPin;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.subethamail.smtp.server.SMTPServer;

import java.io.File;
import java.nio.file.Files;

import mailhost.SmtpStandIn;

@RunWith(RobolectricTestRunner.class)
public class RecoveryMailTest {
	@Rule
	public TemporaryFolder mailbox = new TemporaryFolder();

	@Before
	public void pointMailAtThisMachine() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The mail.smtp properties set where the app sends mail. The smtp.standin properties use
		// the same port, so the test server receives that mail and saves it into the temporary
		// folder.
		System.setProperty("mail.smtp.host", "localhost");
		System.setProperty("mail.smtp.port", "2526");
		System.setProperty("smtp.standin.port", "2526");
		System.setProperty("smtp.standin.mailbox", mailbox.getRoot().getPath());
	}

	private static SetRecoveryPin enterAddress(int sKey, String text) {
		SetRecoveryPin screen = Robolectric.buildActivity(SetRecoveryPin.class, new Intent().putExtra("sKey", sKey)).setup().get();
		((EditText) screen.findViewById(R.id.editText1)).setText(text);
		screen.findViewById(R.id.button1).performClick();
		return screen;
	}

	private static SentRecoveryPin sendPin() {
		// Saves PIN 4321 and the address that will be mailed. The screen must show that address
		// before the send button is pressed.
		PinScreensTest.prefs().saveString("pIN", "4321");
		PinScreensTest.prefs().saveString("address", "user@example.com");
		SentRecoveryPin screen = Robolectric.buildActivity(SentRecoveryPin.class).setup().get();
		assertEquals("user@example.com", ((TextView) screen.findViewById(R.id.address)).getText().toString());
		screen.findViewById(R.id.btnsendcode).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void firstRunSavesAddressAndOpensMainScreen() {
		// Surrounding spaces are trimmed before saving. sKey 0 marks first run, and the app's
		// sentIntent then starts the main screen.
		SetRecoveryPin screen = enterAddress(0, " user@example.com ");
		assertEquals("user@example.com", PinScreensTest.prefs().getString("address", ""));
		assertEquals(FolderHiderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void fromSettingsSavesOnlyAValidAddress() {
		// An empty string and a malformed address are both rejected with the same toast. The
		// screen stays open and nothing is saved.
		for (String wrong : new String[] { "", "not an address" }) {
			SetRecoveryPin screen = enterAddress(1, wrong);
			assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());
		}
		assertEquals("", PinScreensTest.prefs().getString("address", ""));
		SetRecoveryPin screen = enterAddress(1, "new@example.com");
		assertEquals("new@example.com", PinScreensTest.prefs().getString("address", ""));
		// From settings (sKey 1) the screen only saves the address and closes, starting nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void forgottenPinIsMailedToTheSavedAddress() throws Exception {
		// The server is stopped in finally so the port is freed even when an assertion fails.
		SMTPServer server = SmtpStandIn.start();
		try {
			SentRecoveryPin screen = sendPin();
			assertEquals("Your PIN Send Successfully On Your Registered E-Mail", ShadowToast.getTextOfLatestToast());
			assertTrue(screen.isFinishing());
		} finally {
			server.stop();
		}
		File[] messages = mailbox.getRoot().listFiles();
		assertEquals(1, messages.length);
		String message = new String(Files.readAllBytes(messages[0].toPath()));
		// The saved message starts with a header naming the recipient, and its HTML body carries
		// the stored PIN.
		assertTrue(message.startsWith("X-Recipient: user@example.com"));
		assertTrue(message.contains("Your PIN is: </b><i>4321</i>"));
	}

	@Test
	public void noServerOrNoNetworkToasts() {
		// No server is started here, so the send fails and the screen stays open.
		SentRecoveryPin screen = sendPin();
		assertEquals("Sorry Your PIN Not  Send On Your E-Mail, Some Technical Problem This Time ", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a different toast appears and the screen again stays open.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		screen = sendPin();
		assertEquals("Please Check your Internet setting", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}
}
