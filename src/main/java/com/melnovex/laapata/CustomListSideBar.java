/*
 * ArrayAdapter that shows each string of a fixed array in the txt TextView of the rowsidebar
 * layout.
 */
package com.melnovex.laapata;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListSideBar extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] items;

    public CustomListSideBar(Activity context,
                             String[] items) {
        super(context, R.layout.rowsidebar, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call, and the convertView argument is not reused.
        View rowView = inflater.inflate(R.layout.rowsidebar, null, true);
        TextView txtTitle = rowView.findViewById(R.id.txt);

        // position indexes the same array that was passed to super, so it stays within the
        // adapter's count.
        txtTitle.setText(items[position]);
        return rowView;
    }
}
