/*
 * Browses external storage and lets the user tick entries and hide them. fill lists one directory,
 * putting non-hidden folders before files, and installs a fresh MultipleListChoiceAdapter. Ticking
 * entries reveals buttonLayout. The covered button passes each selected entry to a new
 * FolderHider, shows the ErrorDialog if any rename failed, and then returns to the storage root.
 * Search filters the current listing by name prefix. On first launch, records from the backup file
 * are loaded into the database once, guarded by a preference flag.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.Toast;

import com.norverio.ads.hidefilesfolders.ui.ChangePin;
import com.norverio.ads.hidefilesfolders.ui.LoginScreenPin;
import com.norverio.ads.hidefilesfolders.ui.SetRecoveryPin;
import com.norverio.lib.medialib.ErrorDialog;
import com.norverio.lib.medialib.FileDetail;
import com.norverio.lib.medialib.db.DatabaseOperation;
import com.norverio.lib.medialib.ui.AdsManager;
import com.norverio.lib.medialib.util.ColorPickerDialog;
import com.norverio.lib.medialib.util.Covert_Preference;
import com.norverio.lib.medialib.util.KeyConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderHiderActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
	/**
	 * The directory now listed; onBackPressed and onItemClick navigate relative to it.
	 */
	private File currentDir;
	private ListView listView;
	public LinearLayout buttonLayout;
	private DatabaseOperation db;
	private Button coveredButton;
	private MultipleListChoiceAdapter adapter;
	private FolderHider folderHider;
	/**
	 * fileDetail holds the full listing of currentDir and is the source that search filters into
	 * searchResults.
	 */
	private ArrayList<FileDetail> fileDetail, searchResults;
	private ActionBar actionBar;
	private SearchView mSearchView;
	private ProgressDialog progressDialog;
	private boolean pauseFlag;
	private Covert_Preference prefs;
	private Toast toast;
	private String packagename;
	/**
	 * Assigned in showRateDialog, which onBackPressed calls before reading it.
	 */
	SharedPreferences mypref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		searchResults = new ArrayList<>();
		prefs = new Covert_Preference(this);
		toast = Toast.makeText(this, "press again for exit", Toast.LENGTH_SHORT);
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(prefs.getInt("bg_color", getResources().getColor(R.color.colorPrimary))));
		listView = (ListView) findViewById(R.id.listView);
		buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
		coveredButton = (Button) findViewById(R.id.coveredButton);
		listView.setOnItemClickListener(this);
		coveredButton.setOnClickListener(this);
		coveredButton.setText(getString(R.string.covertItems));
		db = new DatabaseOperation(getApplicationContext(), this);
		db.open();
		packagename=getPackageName();
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		progressDialog = new ProgressDialog(this, android.R.style.Theme_DeviceDefault_Dialog);
		progressDialog.setMessage("Please Wait.......");
		listView.setTextFilterEnabled(true);
		// A flag of 0 means no restore has run yet; it is set to 1 as soon as the asynchronous
		// task starts, whatever the task's outcome.
		if (prefs.getInt(KeyConstants.FOLDER_BACKUP, 0) == 0) {
			// The table name and file path must match where FolderHider writes, or restored rows
			// won't line up with hidden items.
			new RestoreData(this, db.database, "Folder_Table", new File(Environment.getExternalStorageDirectory() + "/.folder_hider/Backup.txt")).execute();
			prefs.saveInt(KeyConstants.FOLDER_BACKUP, 1);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hide_files_folder, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		mSearchView = (SearchView) searchItem.getActionView();
		setupSearchView(searchItem);

		return true;
	}

	public boolean onClose() {
		return false;
	}

	/**
	 * Returning false makes setupSearchView collapse the search action into the action bar instead
	 * of expanding it permanently.
	 */
	protected boolean isAlwaysExpanded() {
		return false;
	}

	private void setupSearchView(MenuItem searchItem) {
		if (isAlwaysExpanded()) {
			mSearchView.setIconifiedByDefault(false);
		} else {
			searchItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		mSearchView.setOnQueryTextListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			PopupMenu popup = new PopupMenu(this, findViewById(R.id.action_settings));
			popup.getMenuInflater().inflate(R.menu.change_menu, popup.getMenu());
			MenuItem passwordState = popup.getMenu().findItem(R.id.passwordState);
			// lockState defaults to true when unset, matching the default used by the toggle and
			// by SplashScreen.
			passwordState.setChecked(prefs.getBoolean("lockState", true));
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					switch (item.getItemId()) {
						case R.id.passwordState:
							prefs.saveBoolean("lockState", !prefs.getBoolean("lockState", true));
							break;
						case R.id.changePassword:
							pauseFlag = false;
							Intent intent;
							// While the lock is on, the change-PIN path goes through
							// LoginScreenPin with key 1, and recovery uses key 2.
							if (prefs.getBoolean("lockState", true)) {
								intent = new Intent(FolderHiderActivity.this, LoginScreenPin.class);
								intent.putExtra("key", 1);
							} else
								intent = new Intent(FolderHiderActivity.this, ChangePin.class);
							startActivity(intent);
							break;
						case R.id.pinRecovery:
							pauseFlag = false;
							if (prefs.getBoolean("lockState", true)) {
								intent = new Intent(FolderHiderActivity.this, LoginScreenPin.class);
								intent.putExtra("key", 2);
							} else {
								intent = new Intent(FolderHiderActivity.this, SetRecoveryPin.class);
								intent.putExtra("sKey", 1);
							}
							startActivity(intent);
							break;
						case R.id.change_bg:
							// The chosen colour is saved to "bg_color" and applied to the action
							// bar at once, and onCreate reads it back.
							new ColorPickerDialog(FolderHiderActivity.this, "Change Background", prefs.getInt("bg_color", getResources().getColor(R.color.colorPrimary)), new ColorPickerDialog.OnColorSelectedListener() {
								@Override
								public void onColorSelected(int color) {
									prefs.saveInt("bg_color", color);
									getActionBar().setBackgroundDrawable(new ColorDrawable(color));
								}
							}).show();
							break;
					}
					return true;
				}
			});
			popup.show();
		} else if (item.getItemId() == R.id.action_view) {
			pauseFlag = false;
			startActivity(new Intent(this, UnhideFileFolderActivity.class));
		}

		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// This reads from the adapter's own list, so during a search the positions map to the
		// filtered results.
		FileDetail clicked = adapter.getItem(position);
		currentDir = new File(clicked.getOriginalPath());
		// Opening a folder installs a new adapter with an empty selection, so the button is
		// hidden. Clicking a file just sets currentDir back to that file's parent.
		if (currentDir.isDirectory()) {
			fill(currentDir);
			buttonLayout.setVisibility(View.GONE);
		} else
			currentDir = new File(currentDir.getParent());
	}

	@Override
	public void onClick(View view) {
		// A fresh FolderHider per click restarts the failure count for this batch.
		folderHider = new FolderHider(this, db);
		ErrorDialog.errorMessage = "Sdcard files can't hide, Please move file into internal storage\n\n";
		// selectedList belongs to the current adapter, so only entries ticked since the last fill
		// or search are hidden.
		for (int i = 0; i < adapter.selectedList.size(); i++) {
			folderHider.hideFiles(adapter.selectedList.get(i));
		}
		try {
			if (folderHider.count > 0) {
				ErrorDialog.showErrorDialog(this);
			}
		} catch (Exception e) {

		}
		// Rebuilding from the root drops the entries just hidden, because fill skips dot-prefixed
		// names.
		init();
	}

	private void init() {
		buttonLayout.setVisibility(View.GONE);
		currentDir = new File(Environment.getExternalStorageDirectory().getPath());
		fill(currentDir);
	}

	public void fill(File f) {
		// listFiles returns null for an unreadable directory; the loop then throws, the catch
		// swallows it, and an empty list is shown.
		File dirs[] = f.listFiles();
		fileDetail = new ArrayList<FileDetail>();
		List<FileDetail> files = new ArrayList<FileDetail>();
		try {
			for (File file : dirs) {
				String name = file.getName();
				// Dot-prefixed names are skipped, so items already hidden by FolderHider don't
				// appear.
				if (file.isDirectory() && !name.startsWith(".")) {
					File[] children = file.listFiles();
					int childCount = 0;
					String num_item;
					if (children != null) {
						childCount = children.length;
					}
					num_item = String.valueOf(childCount);
					if (childCount == 0) {
						num_item = num_item + " item";
					} else {
						num_item = num_item + " items";
					}

					fileDetail.add(new FileDetail(file.getName(), file.getAbsolutePath(), R.drawable.directory_icon, false));
				} else {
					if (!file.getName().startsWith(".", 0)) {
						files.add(new FileDetail(file.getName(), file.getAbsolutePath(), R.drawable.file_icon, false));
					}

				}
			}
		} catch (Exception e) {
		}
		// Folders come before files, each kept in the order that listFiles returned them, with no
		// sorting.
		fileDetail.addAll(files);
		adapter = new MultipleListChoiceAdapter(this, R.layout.multiple_choice_item, fileDetail, buttonLayout);
		listView.setAdapter(adapter);
		// With 0 or 1 entries, the no_content background is shown behind the list.
		if (fileDetail.size() < 2)
			listView.setBackgroundResource(R.drawable.no_content);
		else
			listView.setBackgroundResource(android.R.color.white);
	}

	@Override
	public void onBackPressed() {
		// Besides possibly showing the dialog, this call assigns mypref, which the root check
		// below reads.
		showRateDialog();
		buttonLayout.setVisibility(View.GONE);
		// At the root, back exits only after "hide" is true, and it needs a second press while the
		// toast is still visible. If "hide" is false, pressing back at the root only shows the
		// rate dialog.
		if (currentDir.getPath().equalsIgnoreCase(Environment.getExternalStorageDirectory().getPath())) {
			if (mypref.getBoolean("hide", false)) {
				if (toast.getView().getWindowVisibility() != View.VISIBLE) {
					toast.show();
				} else {
					toast.cancel();
					super.onBackPressed();
					pauseFlag = false;
				}
			}
		} else {
			// Below the root, back climbs one level and relists the parent.
			currentDir = new File(currentDir.getParent());
			fill(currentDir);
		}

	}

	@Override
	protected void onResume() {
		// init runs on every resume, so returning from another screen always shows the storage
		// root.
		init();
		super.onResume();
		AdsManager.onResumeAd(this, R.id.adView);
	}

	@Override
	public boolean onQueryTextSubmit(String newText) {
		return true;
	}

	public void showRateDialog() {
		mypref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// The dialog keeps appearing until "Rate Us" stores "hide" as true; "NO" only dismisses
		// it, and "Exit" finishes the activity.
		if (!mypref.getBoolean("hide", false))
		{
			AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);

			final  SharedPreferences.Editor editor = mypref.edit();


			alertDialog.setTitle("Rate Us");
			alertDialog.setCancelable(false);
			alertDialog.setMessage("Rate Us 5 Star To serve you better !!");
			alertDialog.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					editor.putBoolean("hide", true);
					editor.commit();
					// Builds a market URI from this app's package name so the store app opens on
					// its listing.
					String url = "market://details?id=" + packagename;
					Intent rateIntent = new Intent(Intent.ACTION_VIEW);
					rateIntent.setData(Uri.parse(url));
					startActivity(rateIntent);


				}
			});
			alertDialog.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alertDialog.setNeutralButton("Exit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		}}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Does a case-insensitive prefix match: "do" matches "Documents" but not "Undo". The
		// length check keeps subSequence within range, and an empty query matches every entry.
		searchResults.clear();
		int textLength = newText.length();
		for (int i = 0; i < fileDetail.size(); i++) {
			String name = fileDetail.get(i).getName();
			if ((textLength <= name.length())) {
				if (newText.equalsIgnoreCase((String) name.subSequence(0, textLength))) {
					searchResults.add(fileDetail.get(i));
				}
			}
		}
		// A new adapter means any ticks made before typing are dropped from the selection.
		adapter = new MultipleListChoiceAdapter(this, R.layout.multiple_choice_item, searchResults, buttonLayout);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		return false;
	}
}
