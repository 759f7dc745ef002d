/*
 * Refills a table from a backup text file on a background thread while a progress dialog is shown.
 * onPreExecute shows the dialog on the UI thread. doInBackground runs loadFiles, which inserts a
 * row for each line with enough fields and publishes a percentage. onProgressUpdate moves the bar,
 * and onPostExecute dismisses the dialog. Each line is expected in the colon-joined, eight-field
 * layout that the hiders write.
 */
package com.norverio.lib.medialib;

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

public class RestoreData extends AsyncTask< Void, Integer, Void > {
    private File file;
    private SQLiteDatabase db;
    private Context activity;
    private ProgressDialog progressDialog;
    private String table_Name;
    
    public RestoreData( Context activity, SQLiteDatabase db, String table_Name, File file ) {
        this.activity = activity;
        this.db = db;
        this.table_Name = table_Name;
        this.file = file;
    }
    
    @Override
    protected void onPreExecute( ) {
        progressDialog = new ProgressDialog( activity,
            android.R.style.Theme_DeviceDefault_Dialog );
        progressDialog.setTitle( activity.getString( R.string.app_name ) );
        progressDialog.setMessage( "loading..." );
        // The dialog cannot be cancelled, so the user waits until loadFiles returns and
        // onPostExecute dismisses it.
        progressDialog.setCancelable( false );
        progressDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
        progressDialog.show( );
        super.onPreExecute( );
    }
    
    @Override
    protected Void doInBackground( final Void... params ) {
        loadFiles( );
        return null;
    }
    
    @Override
    protected void onPostExecute( final Void result ) {
        progressDialog.dismiss( );
        super.onPostExecute( result );
    }
    
    @Override
    protected void onProgressUpdate( final Integer... values ) {
        super.onProgressUpdate( values );
        progressDialog.setProgress( values[0] );
    }
    
    @SuppressWarnings( "resource" )
    private void loadFiles( ) {
        FileInputStream fileIn = null;
        DataInputStream in = null;
        BufferedReader br = null;
        try {
            // If the file is missing, nothing is inserted and the dialog simply closes.
            if ( file.exists( ) ) {
                String record = null;
                fileIn = new FileInputStream( file );
                in = new DataInputStream( fileIn );
                br = new BufferedReader( new InputStreamReader( in ) );
                // The bytes available at the start stand for the file size. An empty file gives 0,
                // but readLine then returns null at once, so the division below never runs.
                int size = fileIn.available( );
                while ( ( record = br.readLine( ) ) != null ) {
                    // Gives the percent of bytes consumed: with size 400 and 100 bytes left,
                    // 300*100/400 = 75. The reader buffers ahead, so the value jumps in chunks and
                    // can hit 100 on the first line of a small file.
                    publishProgress( ( size - fileIn.available( ) ) * 100 / size );
                    // Backup lines hold colon-separated fields in the hider's column order
                    String detail[] = TextUtils.split( record, ":" );
                    // Lines with fewer than eight fields are skipped, and any fields after the
                    // eighth are ignored.
                    if ( detail.length >= 8 ) {
                        ContentValues cv = new ContentValues( );
                        cv.put( "_name", detail[0] );
                        cv.put( "_original_path", detail[1] );
                        cv.put( "_current_path", detail[2] );
                        cv.put( "_icon_id", detail[3] );
                        cv.put( "_album", detail[4] );
                        if ( detail[4] == null ) {
                            detail[4] = "" + System.currentTimeMillis( );
                        }
                        cv.put( "_artist", detail[5] );
                        cv.put( "_title", detail[6] );
                        cv.put( "_mime_type", detail[7] );
                        // Inserts into the table named in the constructor, one column per backup
                        // field in the hiders' order.
                        db.insert( table_Name, null, cv );
                    }
                }
            }
        } catch ( Exception e ) {
            // Any exception stops reading, and rows already inserted stay in the table.
            System.out.println( "Exception :" + e );
        } finally {
            if ( fileIn != null ) {
                try {
                    fileIn.close( );
                    in.close( );
                    br.close( );
                } catch ( IOException e ) {
                    e.printStackTrace( );
                }
            }
        }
    }
}
