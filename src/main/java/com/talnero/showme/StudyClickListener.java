/*
 * Click listener that starts the walkthrough activity from the topic view's host context.
 */
package com.talnero.showme;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talnero.showme.study.StudyActivity;
import com.talnero.showme.topic.TopicCardView;

/** Opens the walkthrough. */
public class StudyClickListener implements View.OnClickListener {
    private final TopicCardView view;

    public StudyClickListener(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = TopicCardView.getHostContext(view);
        context.startActivity(new Intent(context, StudyActivity.class));
    }
}
