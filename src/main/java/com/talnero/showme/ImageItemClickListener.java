package com.talnero.showme;

import android.view.View;
import android.widget.AdapterView;

import com.talnero.showme.topic.TopicCardUpdateView;

/** A tap on a new pack's cover does what the update button does. */
public class ImageItemClickListener implements AdapterView.OnItemClickListener {
    private final TopicCardUpdateView view;

    public ImageItemClickListener(TopicCardUpdateView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        TopicCardUpdateView.getUpdateButton(view).performClick();
    }
}
