/*
 * Takes a recovery e-mail address, checks it against the platform's e-mail pattern and stores it
 * under KEY_ADDRESS in the shared settings. The action bar is painted with the saved bg_color, or
 * the primary colour if none is saved. When sKey is 0 or missing, the screen treats the save as
 * first run and calls sentIntent(), which is empty here so that a subclass can override it.
 */
package com.norverio.lib.medialib.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.norverio.lib.medialib.R;
import com.norverio.lib.medialib.util.Covert_Preference;
import com.norverio.lib.medialib.util.KeyConstants;

/**
 * Saves the recovery e-mail address. Opened with sKey 0 (first run) it then calls sentIntent(),
 * which the app overrides; either way the screen closes.
 */
public class SetRecoveryPin extends Activity implements OnClickListener
{
    /**
     * Set to false just before the screen closes after a successful save.
     */
    public boolean pauseFlag;
    private EditText address;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_pin_recover_layout);
        getActionBar().setBackgroundDrawable(new ColorDrawable(new Covert_Preference(this).getInt("bg_color",getResources().getColor(R.color.colorPrimary))));
        address=(EditText)findViewById(R.id.editText1);
        findViewById(R.id.button1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        String text=address.getText().toString().trim();
        if(!Patterns.EMAIL_ADDRESS.matcher(text).matches())
        {
            Toast.makeText(this,"Please enter a valid e-mail address",Toast.LENGTH_SHORT).show();
            return;
        }
        new Covert_Preference(this).saveString(KeyConstants.KEY_ADDRESS,text);
        // A missing extra reads as 0, so opening the screen without sKey behaves like first run.
        if(getIntent().getIntExtra("sKey",0)==0)
        {
            sentIntent();
        }
        pauseFlag=false;
        finish();
    }

    public void sentIntent()
    {
    }
}
