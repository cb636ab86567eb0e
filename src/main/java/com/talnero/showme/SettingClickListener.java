/*
 * Click listener that opens the settings screen. It starts the settings activity from the topic
 * view's host context rather than from the tapped view.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talnero.showme.settings.UserSettingsActivity;
import com.talnero.showme.topic.TopicCardView;

/** Opens the settings. */
public class SettingClickListener implements View.OnClickListener {
    private final TopicCardView view;

    public SettingClickListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The host context is the one used to start the activity, so the new screen opens from it.
        Context context = TopicCardView.getHostContext(view);
        context.startActivity(new Intent(context, UserSettingsActivity.class));
    }
}
