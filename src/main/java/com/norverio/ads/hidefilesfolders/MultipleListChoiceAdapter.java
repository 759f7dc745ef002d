/*
 * Draws each FileDetail with its icon, its name and a checkbox, and collects the ticked entries in
 * selectedList, which the activity hides. Each entry's ticked state is stored on the FileDetail
 * itself through setAddIcon, so recycled rows show the right state. buttonLayout is visible only
 * while at least one entry is selected.
 */
package com.norverio.ads.hidefilesfolders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.lib.medialib.FileDetail;

import java.util.ArrayList;
import java.util.List;

public class MultipleListChoiceAdapter extends ArrayAdapter<FileDetail> implements CompoundButton.OnCheckedChangeListener {
	private List<FileDetail> fileDetail;
	private FileDetail item;
	private LinearLayout buttonLayout;
	public List<FileDetail> selectedList;

	public MultipleListChoiceAdapter(Activity activity, int viewLayout, List<FileDetail> fileDetail, LinearLayout buttonLayout) {
		// The superclass gets no list, so getItem and getCount are overridden to read from
		// fileDetail instead.
		super(activity, viewLayout, R.id.hideListName);
		this.fileDetail = fileDetail;
		this.buttonLayout = buttonLayout;
		selectedList = new ArrayList<FileDetail>();
	}

	@Override
	public FileDetail getItem(int position) {
		return fileDetail.get(position);
	}

	@Override
	public int getCount() {
		return fileDetail.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		ImageView imageView = (ImageView) view.findViewById(R.id.hideListIcon);
		TextView textView = (TextView) view.findViewById(R.id.hideListName);
		CheckBox hideCheckBox = (CheckBox) view.findViewById(R.id.hideCheckBox);

		// The listener is detached before setChecked, so rebinding a recycled row doesn't fire
		// onCheckedChanged and change selectedList.
		hideCheckBox.setOnCheckedChangeListener(null);
		item = fileDetail.get(position);
		textView.setText(item.getName());
		imageView.setImageResource(item.getIconId());
		hideCheckBox.setChecked(item.isAddIcon());
		hideCheckBox.setVisibility(View.VISIBLE);
		// The tag carries the row position, so the shared callback can find which entry was
		// toggled.
		hideCheckBox.setTag(position);
		hideCheckBox.setOnCheckedChangeListener(this);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			selectedList.add(fileDetail.get((Integer) buttonView.getTag()));
			fileDetail.get((Integer) buttonView.getTag()).setAddIcon(true);
		} else {
			fileDetail.get(((Integer) buttonView.getTag())).setAddIcon(false);
			if (selectedList.size() > 0) {
				// List.remove(Object) drops the first equal element, and does nothing if that
				// entry was never added.
				selectedList.remove(fileDetail.get((Integer) buttonView.getTag()));
			}
		}
		// The button row is shown or hidden after every toggle, according to whether anything is
		// still selected.
		if (selectedList.size() > 0) {
			buttonLayout.setVisibility(View.VISIBLE);
		} else {
			buttonLayout.setVisibility(View.GONE);
		}

	}

	static class ViewHolder {
		protected ImageView imageView;
		protected TextView textView;
		protected CheckBox hideCheckBox;
	}
}
