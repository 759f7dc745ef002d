/*
 * Shows a list of FileDetail entries as checkable rows. getCount and getItem are overridden to
 * read the list passed in, not the base adapter's own storage, which is never filled. Each row is
 * inflated by the base class from multiple_files_choice; its text is set to the entry's name after
 * three spaces, and its left icon to the drawable for the entry's iconId.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norverio.lib.medialib.FileDetail;

import java.util.List;

public class UnhideFileFolderAdapter extends ArrayAdapter<FileDetail>{
	private Activity activity;
	private List<FileDetail> fileDetail;
	public UnhideFileFolderAdapter(Activity activity,List<FileDetail> fileDetail) {
		super(activity, R.layout.multiple_files_choice);
		this.activity=activity;
		this.fileDetail=fileDetail;
	}

	@Override
	public int getCount() {
		return fileDetail.size();
	}

	@Override
	public FileDetail getItem(int position) {
		return fileDetail.get(position);
	}

	/**
	 * Every id is 0, so ids cannot tell rows apart; the activity works from positions instead.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class fills the row's text from getItem(position).toString(), and the lines
		// below overwrite it.
		View view= super.getView(position, convertView, parent);
		CheckedTextView chTextView = (CheckedTextView) view.findViewById(R.id.multipleFiles);
		chTextView.setText("   "+fileDetail.get(position).getName());
			chTextView.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(fileDetail.get(position).getIconId()), null, null, null);
		return view;
	}
	
}
