/*
 * Reads the backup text file line by line on a background thread and inserts each usable line as a
 * row in the given table, while a horizontal progress dialog shows rough progress. A line needs at
 * least four ':'-separated fields: name, original path, current path and an integer icon id. A
 * missing file inserts nothing, and any exception stops the load and is printed.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RestoreData extends AsyncTask<Void, Integer, Void> {
    private Context activity;
    private SQLiteDatabase db;
    private String table_Name;
    private ProgressDialog progressDialog;
    private File file;

    public RestoreData(Context activity, SQLiteDatabase db, String table_Name, File file) {
        this.activity = activity;
        this.db = db;
        this.table_Name = table_Name;
        this.file = file;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created here on the UI thread and dismissed in onPostExecute once the
        // background load returns.
        progressDialog = new ProgressDialog(activity, android.R.style.Theme_DeviceDefault_Dialog);
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        loadFiles();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is a percentage from 0 to 100, computed in loadFiles.
        progressDialog.setProgress(values[0]);
    }

    private void loadFiles() {
        FileInputStream fstream = null;
        DataInputStream in = null;
        BufferedReader reader = null;
        try {
            if (file.exists()) {
                fstream = new FileInputStream(file);
                in = new DataInputStream(fstream);
                reader = new BufferedReader(new InputStreamReader(in));
                String line;
                // The bytes available at the start are used as the total size. An empty file never
                // enters the loop, so the division below can't be by zero.
                int fileSize = fstream.available();
                while ((line = reader.readLine()) != null) {
                    int remain = fstream.available();
                    // Example: with 2000 bytes in total and 500 still unread, progress is
                    // 1500*100/2000 = 75. Because BufferedReader reads ahead, progress moves in
                    // buffer-sized jumps.
                    publishProgress((fileSize - remain) * 100 / fileSize);
                    // Fields beyond the fourth are ignored, and shorter lines are skipped.
                    String[] strings = TextUtils.split(line, ":");
                    if (strings.length >= 4) {
                        ContentValues values = new ContentValues();
                        values.put("_name", strings[0]);
                        values.put("_original_path", strings[1]);
                        values.put("_current_path", strings[2]);
                        // A non-numeric icon field throws here; the catch below then ends the
                        // whole load, and earlier inserts stay.
                        values.put("_icon_id", Integer.parseInt(strings[3]));
                        db.insert(table_Name, null, values);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception :" + e);
        } finally {
            if (fstream != null) {
                try {
                    fstream.close();
                    in.close();
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
