/*
 * Adapts a list of strings to listview_item rows, setting each row's list_txt text to the string
 * at that position.
 */
package com.mellanix.hindispeech;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class TextListAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final ArrayList<String> items;
    Integer positions[];

    public TextListAdapter(Activity activity,
                           ArrayList<String> items, ArrayList<Integer> itempos, ArrayList<Integer> itempos1) {

        // The same items list backs both the superclass count and getView, so both see the same
        // entries.
        super(activity, R.layout.listview_item, items);
        this.activity = activity;
        this.items = items;
        this.positions = positions;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = this.activity.getLayoutInflater();

        // Inflates a fresh row on every call and does not reuse convertView.
        View rowView = inflater.inflate(R.layout.listview_item, null, true);

        TextView itemtxt = rowView.findViewById(R.id.list_txt);

        itemtxt.setText(this.items.get(position));

        return rowView;
    }
}
