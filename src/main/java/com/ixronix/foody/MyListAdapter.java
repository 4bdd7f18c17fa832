/*
 * Shows each map in a list as a row with two text lines. listTags gives the keys whose values fill
 * the name and address views. The list is held by reference, so changes to it appear once the
 * adapter is notified.
 */
package com.ixronix.foody;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.gpstar.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyListAdapter extends BaseAdapter {
	ArrayList<HashMap<String, String>> aa;
	Context c;
	/**
	 * Needs at least two keys. A key missing from a row's map leaves that line empty.
	 */
	String[] listTags;

	public MyListAdapter(Context c, ArrayList<HashMap<String, String>> aa, String[] listTags) {
		this.aa = aa;
		this.c = c;
		this.listTags = listTags;
	}

	@Override
	public int getCount() {
		return aa.size();
	}

	@Override
	public HashMap<String, String> getItem(int pos) {
		return aa.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids follow list order rather than the data.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.row, parent, false);
		((TextView) v.findViewById(R.id.thananame)).setText(aa.get(pos).get(listTags[0]));
		((TextView) v.findViewById(R.id.thanaaddress)).setText(aa.get(pos).get(listTags[1]));
		// rows open through the list's item click, not a map
		v.findViewById(R.id.viewmap).setVisibility(View.GONE);
		return v;
	}
}
