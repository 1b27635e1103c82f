/*
 * Shows each PopWindowData as one line of text in a pop-up list, in online_font colour when
 * selected and black otherwise.
 */
package com.torneVik.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torneVik.R;
import com.torneVik.model.PopWindowData;

import java.util.ArrayList;

public class PopUpWindowAdapter extends ArrayAdapter<PopWindowData> {

    public PopUpWindowAdapter(Context context, ArrayList<PopWindowData> arrayList) {
        super(context, android.R.layout.simple_list_item_1, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates simple_list_item_1, whose root is the TextView itself, so the
        // cast holds; it also writes the item's toString, which the next line replaces with the
        // title.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        PopWindowData popWindowData = getItem(position);
        textView.setText(popWindowData.getTitle());
        // Both branches set a colour, so a recycled row never keeps the colour of the item it
        // showed before.
        textView.setTextColor(popWindowData.isSelected() ? getContext().getResources().getColor(R.color.online_font) : Color.BLACK);
        return textView;
    }
}
