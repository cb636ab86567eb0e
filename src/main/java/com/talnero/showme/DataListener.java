package com.talnero.showme;

import com.talnero.showme.main.MainActivity;

import java.util.List;

/** Once the grid is loaded, the main screen checks whether new packs are on offer. */
public class DataListener implements TopicInfo {
    private final MainActivity activity;

    public DataListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicLoaded(List<TopicCard> cards) {
        MainActivity.getTopicCard(activity).showPopupIfNeeded();
    }
}
