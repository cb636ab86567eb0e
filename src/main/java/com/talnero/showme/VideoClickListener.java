/*
 * A click starts VideoActivity with an explicit Intent, taking the context from the TopicCardView
 * given at construction rather than from the clicked view.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talnero.showme.video.VideoActivity;
import com.talnero.showme.topic.TopicCardView;

/** Opens the video history. */
public class VideoClickListener implements View.OnClickListener {
    private final TopicCardView view;

    public VideoClickListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = TopicCardView.getHostContext(view);
        context.startActivity(new Intent(context, VideoActivity.class));
    }
}
