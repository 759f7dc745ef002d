/*
 * Shows a screen where the user can send the stored PIN to a recovery address. It fills the
 * address field from Covert_Preference and colours the action bar from the saved background
 * colour. When the send button is pressed and a network is connected, it builds a Mail from the
 * field's current text and the stored PIN and hands it to SendMailAsync. Without a connection it
 * only shows a toast.
 */
package com.norverio.lib.medialib.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norverio.lib.medialib.R;
import com.norverio.lib.medialib.mail.Mail;
import com.norverio.lib.medialib.mail.SendMailAsync;
import com.norverio.lib.medialib.util.Covert_Preference;
import com.norverio.lib.medialib.util.KeyConstants;

public class SentRecoveryPin extends Activity implements View.OnClickListener {

    private TextView address;
    private Button send;

    private int view;

    private Covert_Preference prefs;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A caller can pass an alternate layout id in the "RECOVERY_VIEW" extra. Any layout used
        // must contain R.id.address and R.id.btnsendcode, because both are looked up and cast
        // below.
        final Bundle extras = this.getIntent().getExtras();

        if (extras == null) {
            this.view = R.layout.send_recovery_pin;
        } else {
            this.view = extras.getInt("RECOVERY_VIEW",
                    R.layout.send_recovery_pin);
        }
        setContentView(this.view);

        this.prefs = new Covert_Preference(this);

        final ActionBar actionBar = this.getActionBar();
        // "bg_color" is the same key as KeyConstants.BACKGROUND_COLOR. When nothing is saved, the
        // theme's colorPrimary is used.
        actionBar.setBackgroundDrawable(new ColorDrawable(new Covert_Preference(this)
                .getInt("bg_color", getResources().getColor(R.color.colorPrimary))));

        this.address = (TextView) this.findViewById(R.id.address);
        // The saved address only pre-fills the field. onClick reads the field again, so edits the
        // user makes before sending are what get used.
        this.address.setText("" + this.prefs.getString(KeyConstants.KEY_ADDRESS, ""));

        this.send = (Button) this.findViewById(R.id.btnsendcode);
        this.send.setOnClickListener(this);

    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btnsendcode) {
            if (this.checkNetworkConnectivity()) {
                // With no PIN stored, an empty string is sent as the code.
                final String code = this.prefs.getString(
                        KeyConstants.KEY_PIN, "");

                // The address is trimmed, so leading or trailing spaces typed into the field are
                // dropped.
                final Mail m = new Mail(this, this.address.getText()
                        .toString().trim(), "" + code);

                new SendMailAsync(this, m).execute();
            } else {
                Toast.makeText(this, "Please Check your Internet setting",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void sentIntent() {
    }

    /**
     * Returns true only when an active network exists and reports itself connected. Any exception
     * is treated as having no connection.
     */
    private boolean checkNetworkConnectivity() {
        try {
            final ConnectivityManager conMgr = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conMgr.getActiveNetworkInfo() != null
                    && conMgr.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (final Exception e) {
        }
        return false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the ad view is
        // refreshed each time the screen returns.
        AdsManager.onResumeAd(this, R.id.adView);
    }
}
