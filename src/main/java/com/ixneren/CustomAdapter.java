/*
 * Binds each Loc in the given list to a list_item row showing its language and country names, and
 * sends a row tap back to the activity as a position. The list is kept by reference, so getCount,
 * getItem and getView see whatever it holds when the list view asks.
 */
package com.ixneren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One list_item row per Loc. A tap on a row hands its position to MainActivity.onItemClick.
 */
public class CustomAdapter extends BaseAdapter {

	private final MainActivity activity;
	private final ArrayList<Loc> data;

	public CustomAdapter(MainActivity activity, ArrayList<Loc> data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused as is; only a missing one is inflated.
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.list_item,
					parent, false);
		}
		Loc loc = data.get(position);
		((TextView) row.findViewById(R.id.textViewLanguageName)).setText(loc
				.getLanguage());
		((TextView) row.findViewById(R.id.textViewCountryName)).setText(loc
				.getCountry());
		// Set on every bind, not only on inflation, so a recycled row drops the listener for its
		// old position.
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onItemClick(position);
			}
		});
		return row;
	}
}
