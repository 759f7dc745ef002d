/*
 * Loads a banner ad into an AdView found by id in the given Activity, and only when the device
 * reports an active, connected network.
 */
package com.norverio.lib.medialib.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsManager {

    /**
     * Holds the last AdView loaded, so it keeps a reference to a view of whichever Activity called
     * most recently.
     */
    private static AdView adView;

    public static void onResumeAd(Activity activity,int id)
    {
        boolean status = false;
        // Any Exception or Error, such as a missing view or failed cast, is swallowed. The call
        // then just returns without showing an ad.
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo is null when there is no network. In that case nothing loads
            // and the view keeps the visibility its layout gave it.
            status = (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) ? true : false;
            if (status) {
                adView = (AdView) activity.findViewById(id);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
                adView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {

        } catch (Error err)
        {
        }
    }
}
