package com.talnero.showme;

import java.util.List;

/** Told when the topic grid has loaded its packs. */
public interface TopicInfo {
    void onTopicLoaded(List<TopicCard> cards);
}
