/*
 * Extends the library's ChangePin with a lock-on-leave rule. onResume arms pauseFlag and calls
 * init before the base resume. onPause then opens LoginScreenPin with key 3 while the flag is
 * armed and the lockState preference is true (default true).
 */
package com.norverio.ads.hidefilesfolders.ui;

import android.content.Intent;

import com.norverio.lib.medialib.util.Covert_Preference;

public  class ChangePin extends com.norverio.lib.medialib.ui.ChangePin {
	protected void onResume() {
		pauseFlag=true;
		init();
		super.onResume();
	}
	@Override
	protected void onPause() {
		if (pauseFlag) {
			Covert_Preference prefs= new Covert_Preference(ChangePin.this);
			if(prefs.getBoolean("lockState", true)){
				Intent i = new Intent(ChangePin.this,
						com.norverio.ads.hidefilesfolders.ui.LoginScreenPin.class);
				i.putExtra("key", 3);
				startActivity(i);
			}
		}
		super.onPause();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish only schedules the pause, so clearing the flag after super still happens before
		// onPause runs.
		pauseFlag=false;
	}

}
