/*
 * Runs a Mail send on a background thread while a non-cancellable progress dialog blocks the
 * Activity, then reports the outcome. onPreExecute shows the dialog on the UI thread.
 * doInBackground calls sendMail and records the result in sendFlag. onPostExecute dismisses the
 * dialog and either finishes the Activity with a success toast or leaves it open with a failure
 * toast.
 */
package com.norverio.lib.medialib.mail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

public class SendMailAsync extends AsyncTask<Void,Void,Void>
{
    private ProgressDialog dialog;
    private Mail mail;
    private Activity activity;
    private boolean sendFlag;

    public SendMailAsync(Activity activity, Mail mail)
    {
        this.activity=activity;
        this.mail=mail;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Sending E-Mail.....");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            // sendMail already catches its own exceptions and returns false. This catch covers
            // anything thrown outside it, such as a null mail.
            if(mail.sendMail())
            {
                sendFlag=true;
            }
            else
            {
                sendFlag=false;
            }
        }
        catch(Exception exception)
        {
            Log.e("MailApp", "Could not send email", exception);
            sendFlag=false;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        super.onPostExecute(aVoid);
        dialog.dismiss();
        // sendFlag is written on the worker thread and read here; AsyncTask makes the effects of
        // doInBackground visible to onPostExecute.
        if(sendFlag)
        {
            activity.finish();
            Toast.makeText(activity,"Your PIN Send Successfully On Your Registered E-Mail",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(activity,"Sorry Your PIN Not  Send On Your E-Mail, Some Technical Problem This Time ",Toast.LENGTH_SHORT).show();
        }
    }
}
