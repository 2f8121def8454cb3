/*
 * Binds a list of maps to grid cells: each map gives an image under imgsrc, a title under imgtitle
 * and a detail under imgcontent, and getView fills a reused or newly inflated list_item row from
 * them.
 */
package com.quatetra.fenxi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid cells of the result screen: imgsrc (a file path or a drawable id), imgtitle and
 * imgcontent.
 */
public class MyListAdapter extends BaseAdapter {
	private final ArrayList<HashMap<String, Object>> list;
	private final LayoutInflater inflater;

	public MyListAdapter(ArrayList<HashMap<String, Object>> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent for its layout parameters but not attached; the grid
			// adds it.
			convertView = inflater.inflate(R.layout.list_item, parent, false);
		}
		HashMap<String, Object> item = list.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.ItemImage);
		Object src = item.get("imgsrc");
		// An Integer is a drawable resource id; anything else is cast to a String path and
		// decoded, and a file that cannot be decoded leaves the image empty.
		if (src instanceof Integer) {
			image.setImageResource((Integer) src);
		} else {
			image.setImageBitmap(BitmapFactory.decodeFile((String) src));
		}
		((TextView) convertView.findViewById(R.id.ItemTitle)).setText((String) item.get("imgtitle"));
		((TextView) convertView.findViewById(R.id.ItemDetail)).setText((String) item.get("imgcontent"));
		return convertView;
	}
}
