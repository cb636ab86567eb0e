/*
 * Moves the check for new packs off the UI thread. Server packs without a local zip are kept and
 * their covers downloaded and decoded, then the results are posted back to the view as pending
 * cards with an update list.
 */
package com.talnero.showme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talnero.showme.topic.TopicCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Asks the server for packs the cards folder lacks and, if any, offers them with their covers. */
public class PopupCheckTask implements Runnable {
    private final TopicCardView view;

    public PopupCheckTask(TopicCardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final Context context = TopicCardView.getHostContext(view);
        TaskScheduler.execute(() -> {
            List<TopicCard> fresh = new ArrayList<>();
            List<Bitmap> covers = new ArrayList<>();
            try {
                for (TopicCard card : CardManager.getInstance().listServerCards(context)) {
                    // A pack counts as installed when cards_<id>.zip exists in the cards folder,
                    // and only the missing packs are offered.
                    if (!new File(CardFileHelper.getCardsDir(context), "cards_" + card.getId() + ".zip").exists()) {
                        byte[] cover = ConfigManager.getInstance().request(context, card.coverPath, null);
                        fresh.add(card);
                        // fresh and covers grow together, so index i of the covers list belongs to
                        // pending card i.
                        covers.add(BitmapFactory.decodeByteArray(cover, 0, cover.length));
                    }
                }
            } catch (Exception e) {
                // Any exception, whether from the list or from one cover, drops the whole check,
                // so a partial list is never offered.
                Logger.log("PopupCheckTask", "no pack list: " + e);
                return;
            }
            if (!fresh.isEmpty()) {
                view.post(() -> {
                    List pending = TopicCardView.getPendingCards(view);
                    pending.clear();
                    pending.addAll(fresh);
                    TopicCardView.setPopupEnabled(view, false);
                    TopicCardView.showUpdateListFor(view, covers);
                });
            }
        });
    }
}
