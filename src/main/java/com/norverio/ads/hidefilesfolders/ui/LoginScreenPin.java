/*
 * Picks where a correct PIN leads from the int extra "key". Key 0 (the default) opens
 * FolderHiderActivity, key 1 opens ChangePin, and key 2 opens SetRecoveryPin with sKey 1. Any
 * other key, including 3 from the lock-on-pause screens, only finishes, which reveals the screen
 * underneath. With key 3, the back key goes to the home screen instead of closing the lock.
 */
package com.norverio.ads.hidefilesfolders.ui;

import android.content.Intent;

import com.norverio.ads.hidefilesfolders.FolderHiderActivity;
import com.norverio.ads.hidefilesfolders.R;
import com.norverio.lib.medialib.ui.AdsManager;

public class LoginScreenPin extends com.norverio.lib.medialib.ui.LoginScreenPin {
	private  int key;
	@Override
	public void sentIntent() {
		key = getIntent().getIntExtra("key", 0);
		if(key==0){
			Intent myIntent = new Intent(LoginScreenPin.this,FolderHiderActivity.class);
			startActivity(myIntent);
		}else if(key==1){
			Intent myIntent = new Intent(LoginScreenPin.this, ChangePin.class);
			startActivity(myIntent);
		}else if(key==2){
			Intent myIntent = new Intent(LoginScreenPin.this, SetRecoveryPin.class);
			myIntent.putExtra("sKey", 1);
			startActivity(myIntent);
		}
		finish();

	}

	@Override
	public void forgetIntent() {
		Intent myIntent=new Intent(LoginScreenPin.this, SentRecoveryPin.class);
		startActivity(myIntent);
	}

	@Override
	public void onBackPressed() {
		key = getIntent().getIntExtra("key", 0);
		// With key 3, back starts the launcher's home activity, so the lock screen cannot be
		// dismissed to show the screen beneath it.
		if(key!=3){
			super.onBackPressed();
		}else{
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdsManager.onResumeAd(LoginScreenPin.this,R.id.adView);
	}
}
