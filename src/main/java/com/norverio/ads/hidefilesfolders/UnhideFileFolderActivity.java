/*
 * Lists the entries returned by the database's folder content and lets the user check several of
 * them. When the button is pressed, each checked file is renamed from its current path back to its
 * original path, and the media scanner is asked to rescan it. The database row is deleted only
 * when that rename succeeds. onItemClick rebuilds selectedList from the list view's checked
 * positions, and onClick works from the list built by the latest item click. pauseFlag is set in
 * onResume and cleared in onBackPressed; it decides whether leaving the screen opens the PIN
 * screen with key 3.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norverio.ads.hidefilesfolders.ui.LoginScreenPin;
import com.norverio.lib.medialib.FileDetail;
import com.norverio.lib.medialib.db.DatabaseOperation;
import com.norverio.lib.medialib.ui.AdsManager;
import com.norverio.lib.medialib.util.Covert_Preference;

import java.io.File;
import java.util.ArrayList;

public class UnhideFileFolderActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener{

	private DatabaseOperation db;
	private ListView listView;
	private UnhideFileFolderAdapter adapter;
	private ArrayList<FileDetail> selectedList;
	private ArrayList<FileDetail> fileDetail;
	private boolean pauseFlag;
	private Covert_Preference prefs;
	private Button coveredButton;
	public File currentDir;
	public LinearLayout buttonLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		//Get Preference for background color support
		prefs = new Covert_Preference(UnhideFileFolderActivity.this);

		ActionBar actionBar = getActionBar();
		// The colour comes from the "bg_color" preference and falls back to colorPrimary when none
		// is stored.
		actionBar.setBackgroundDrawable(new ColorDrawable(prefs.getInt("bg_color",getResources().getColor(R.color.colorPrimary))));

		listView = (ListView) findViewById(R.id.listView);
		buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
		coveredButton = (Button) findViewById(R.id.coveredButton);

		listView.setOnItemClickListener(this);
		coveredButton.setOnClickListener(this);
		coveredButton.setText(getString(R.string.unCovertItems));

		// Opened here and closed in onDestroy, so the query in init and the delete in showFiles
		// run against an open database.
		db= new DatabaseOperation(getApplicationContext(),UnhideFileFolderActivity.this);
		db.open();

		// Multiple choice mode keeps a checked state for every row, and onItemClick reads those
		// states back.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setItemsCanFocus(false);
		init();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return true;
	}

	private void init() {
		fileDetail  = db.getAllFolderContent();
		adapter = new UnhideFileFolderAdapter(UnhideFileFolderActivity.this, fileDetail);
		listView.setAdapter(adapter);
		// An empty result shows the no_content drawable behind the list; otherwise the background
		// is white.
		if(fileDetail.size()<1)
		{
			listView.setBackgroundResource(R.drawable.no_content);
		}
		else{
			listView.setBackgroundResource(android.R.color.white);
		}
	}

	/**
	 * Items are restored in the order they were checked. A failed rename leaves its row in the
	 * database, so the reload in init shows it again.
	 */
	public void onClick(View v) {
		for(int i = 0; i <selectedList.size(); i++)
		{
			showFiles(selectedList.get(i));
		}

		try {
			// This pauses the UI thread for one second before reloading. If the sleep is
			// interrupted, the reload and the hiding of the button bar are both skipped.
			Thread.sleep(1000);
			init();
			buttonLayout.setVisibility(LinearLayout.GONE);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void showFiles(FileDetail fileDetail) {

		File file = new File(fileDetail.getCurrentPath());
		File dstFile = new File(fileDetail.getOriginalPath());
		// The original path is the rename target, so the file returns to the folder and name it
		// had before hiding.
		boolean rename = file.renameTo(dstFile);
		// The scan is requested whether or not the rename succeeded.
		refreshMedia(dstFile);
		if(rename==true){
			db.deleteContent("Folder_Table",fileDetail.getOriginalPath());
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedList = new ArrayList<FileDetail>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		
		// The sparse array can hold unchecked entries as false, so valueAt is tested. For example,
		// checking rows 0 and 2 and then unchecking 0 gives {0:false, 2:true}, and only row 2 is
		// selected.
		for(int i =0;i<checked.size();i++)
		{
			if(checked.valueAt(i)){
				FileDetail tag = (FileDetail) listView.getItemAtPosition(checked.keyAt(i));
				selectedList.add(tag);
			}
		}
		if(selectedList.size()>0){
			buttonLayout.setVisibility(LinearLayout.VISIBLE);
		}else{
			buttonLayout.setVisibility(LinearLayout.GONE);
		}
	}


	public void refreshMedia(File file)
	{
		// On KitKat and later, a single-file scan broadcast is sent; older versions get
		// ACTION_MEDIA_MOUNTED with the file's URI.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		}else{
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
		}
	}

	@Override
	protected void onPause() {
		
		// A pause not caused by the back key, with the lockState preference on (default true),
		// starts the PIN screen with key 3.
		if (pauseFlag) {
			if (prefs.getBoolean("lockState", true)) { 
				Intent i = new Intent(this, LoginScreenPin.class);
				i.putExtra("key", 3);
				startActivity(i);
			}
		}
		super.onPause();
	}
	public void onBackPressed() {
		// Cleared before super so that the pause caused by finishing does not open the lock
		// screen.
		pauseFlag = false;
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Re-armed on every resume, including a return from the lock screen.
		pauseFlag = true;
		super.onResume();
		AdsManager.onResumeAd(UnhideFileFolderActivity.this,R.id.adView);
		
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}
}
