/*
 * setAdapter builds one child per adapter item into an inner LinearLayout, each child with its own
 * click handler that forwards to the OnItemClickListener.
 */
package com.talnero.showme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A row of the adapter's views that scrolls sideways; a tap reports the item's position. */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener listener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Each call rebuilds the row from scratch, so child i is item i; the adapter is not
        // observed, so changed data needs another setAdapter.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            row.addView(adapter.getView(i, null, row));
            row.getChildAt(i).setOnClickListener(v -> {
                if (listener != null) {
                    // With no AdapterView parent, null is passed and the position doubles as the
                    // id; the listener is read at tap time, so it may be set after setAdapter.
                    listener.onItemClick(null, v, position, position);
                }
            });
        }
    }
}
