/*
 * When the splash ends, hides the view found under that resource id, shows the topic grid,
 * registers it with the main screen, loads its topics once and reports the session start.
 */
package com.talnero.showme;

import android.view.View;

import com.niyan.wocai121.R;
import com.talnero.showme.main.MainActivity;
import com.talnero.showme.topic.TopicCardView;

/** Hands over from the splash to the topic grid. */
public class FlashViewCallback implements FlashCallback {
    private final MainActivity activity;

    public FlashViewCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlashFinished() {
        activity.findViewById(com.xdad.R.string.appdownloader_button_queue_for_wifi).setVisibility(View.GONE);
        TopicCardView topicCard = activity.findViewById(R.id.topic_view);
        topicCard.setVisibility(View.VISIBLE);
        // Registering comes before loading so that DataListener, which is called once topics load,
        // finds the grid through getTopicCard.
        MainActivity.setTopicCard(activity, topicCard);
        topicCard.loadTopicOnce(MainActivity.getDataListener(activity), false);
        MainActivity.getSessionListener(activity).onSessionStart();
    }
}
