package com.norverio.lib.medialib;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Lists the entries a hider could not rename. The hiders reset errorMessage and append one
 * numbered line per failure.
 */
public class ErrorDialog {
	public static String errorMessage = "";

	public static void showErrorDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(errorMessage)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
