/*
 * Binds StudentListData items to two-line rows, with name and surname on the first line and
 * standard/division on the second.
 */
package com.torneVik.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torneVik.model.StudentListData;

import java.util.ArrayList;

public class StudentListAdapter extends ArrayAdapter<StudentListData> {

    public StudentListAdapter(Context context, ArrayList<StudentListData> arrayList) {
        super(context, android.R.layout.simple_list_item_2, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a missing one is inflated, with attachToRoot false
        // because the ListView attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        StudentListData studentListData = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(studentListData.getName() + " " + studentListData.getSurname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(studentListData.getStandard() + "/" + studentListData.getDivision());
        return convertView;
    }
}
