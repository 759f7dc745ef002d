/*
 * Extends the library's SetRecoveryPin. After saving, sentIntent opens FolderHiderActivity.
 * Leaving the screen locks it the way the other screens do, but only once the "address" preference
 * is non-empty.
 */
package com.norverio.ads.hidefilesfolders.ui;

import android.content.Intent;

import com.norverio.ads.hidefilesfolders.FolderHiderActivity;
import com.norverio.lib.medialib.util.Covert_Preference;

public class SetRecoveryPin extends com.norverio.lib.medialib.ui.SetRecoveryPin {
   
    
   
	@Override
	public void sentIntent() {
		Intent myIntent=new Intent(SetRecoveryPin.this,FolderHiderActivity.class);
		startActivity(myIntent);
		// Disarmed so that the pause caused by opening FolderHiderActivity does not start the lock
		// screen; this screen is not finished here.
		pauseFlag=false;
	}
	@Override
	protected void onResume() {
		pauseFlag=true;
		super.onResume();
	}
	@Override
	protected void onPause() {
		Covert_Preference prefs=new Covert_Preference(SetRecoveryPin.this);
		// While "address" is still empty, as during first setup, leaving never opens the lock
		// screen.
		if(!prefs.getString("address","").equalsIgnoreCase("")){
			if (pauseFlag) {
				if(prefs.getBoolean("lockState", true)){
					Intent i = new Intent(SetRecoveryPin.this, LoginScreenPin.class);
					i.putExtra("key", 3);
					startActivity(i);
				}
			}
		}
		super.onPause();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		pauseFlag=false;
	}
}
