/*
 * Decides the first screen at startup and then finishes itself. An unset or empty "address"
 * preference leads to FirstScreen. Otherwise lockState, which defaults to true, chooses
 * LoginScreenPin or opens FolderHiderActivity directly. Every branch sets the shared icon constant
 * to folder_hider.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.norverio.ads.hidefilesfolders.ui.FirstScreen;
import com.norverio.ads.hidefilesfolders.ui.LoginScreenPin;
import com.norverio.lib.medialib.util.Covert_Preference;
import com.norverio.lib.medialib.util.KeyConstants;

public class SplashScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before any content is set; this activity sets none.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Covert_Preference prefs = new Covert_Preference(this);
        if (prefs.getString("address", "").equalsIgnoreCase("")) {
            Intent intent = new Intent(SplashScreen.this, FirstScreen.class);
            startActivity(intent);
            KeyConstants.setIcon(R.drawable.folder_hider);
            finish();
        } else {
            Intent intent;
            // lockState is the same flag that the settings popup in FolderHiderActivity toggles.
            if (prefs.getBoolean("lockState", true)) {
                intent = new Intent(SplashScreen.this, LoginScreenPin.class);
                startActivity(intent);
                KeyConstants.setIcon(R.drawable.folder_hider);
            } else {
                intent = new Intent(SplashScreen.this, FolderHiderActivity.class);
                startActivity(intent);
                KeyConstants.setIcon(R.drawable.folder_hider);
            }
            finish();
        }
    }
}
