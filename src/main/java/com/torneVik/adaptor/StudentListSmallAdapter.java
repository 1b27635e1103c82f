/*
 * Binds JsonDataList items to two-line rows: name and surname read from the wrapped JSON, and
 * below them the time-ago text that was worked out beforehand.
 */
package com.torneVik.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torneVik.model.JsonDataList;

import java.util.ArrayList;

public class StudentListSmallAdapter extends ArrayAdapter<JsonDataList> {

    public StudentListSmallAdapter(Context context, ArrayList<JsonDataList> arrayList) {
        super(context, android.R.layout.simple_list_item_2, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // optString gives an empty string for a missing key, so a record without a surname shows
        // its name followed by a space. The time line is shown exactly as stored, so it is not
        // worked out again while the row is on screen.
        JsonDataList jsonDataList = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(jsonDataList.getJsonObject().optString("name") + " " + jsonDataList.getJsonObject().optString("surname"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(jsonDataList.getTimeAgo());
        return convertView;
    }
}
