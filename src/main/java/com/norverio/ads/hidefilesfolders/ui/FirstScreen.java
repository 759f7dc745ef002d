/*
 * Handles the step after the library's first PIN setup. It opens SetRecoveryPin with sKey 0. On
 * Android M and later, it then asks TedPermission for permission to write contacts and to read and
 * write external storage. This screen finishes in both cases.
 */
package com.norverio.ads.hidefilesfolders.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.norverio.lib.medialib.ui.FirstScreen_SetPin;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

public class FirstScreen extends FirstScreen_SetPin {
	
	
	
	@Override
	public void sentRecoveryIntent() {
		Intent i = new Intent(FirstScreen.this, com.norverio.ads.hidefilesfolders.ui.SetRecoveryPin.class);
		i.putExtra("sKey", 0);
		startActivity(i);
		// A grant only shows a toast; a denial does nothing.
		PermissionListener permissionlistener = new PermissionListener() {
			@Override
			public void onPermissionGranted() {

				Toast.makeText(FirstScreen.this, "Permission Granted", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPermissionDenied(ArrayList<String> deniedPermissions) {
			}

		};

		// Before Marshmallow, permissions are granted at install time, so only a console line is
		// printed.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			new TedPermission(this)
					.setPermissionListener(permissionlistener)
					.setPermissions(
							Manifest.permission.WRITE_CONTACTS,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_EXTERNAL_STORAGE)
					.check();
		}else {
			System.out.println("CODMOB: Device not marshmallow");
		}
		// finish runs right after the check starts and does not wait for the listener's result.
		finish();
	}
}
