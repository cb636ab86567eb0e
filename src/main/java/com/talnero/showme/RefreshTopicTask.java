/*
 * Runs off the main thread and checks each pack the server lists against the installed zip of the
 * same id in the cards folder. A pack is downloaded again only when it is already installed and
 * its file length differs from the server's size. If any download reports success, the main
 * screen's topic view reloads its cards on the UI thread.
 */
package com.talnero.showme;

import com.talnero.showme.main.MainActivity;

import java.io.File;

/** Downloads again each installed pack whose copy on the server has changed, then reloads the grid. */
public class RefreshTopicTask implements Runnable {
    private final MainActivity activity;

    public RefreshTopicTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean changed = false;
        try {
            for (TopicCard card : CardManager.getInstance().listServerCards(activity)) {
                File file = new File(CardFileHelper.getCardsDir(activity), "cards_" + card.getId() + ".zip");
                // A size mismatch is the only sign of change used, so a changed pack of equal
                // length is not refreshed.
                if (file.exists() && file.length() != card.getSize()) {
                    changed |= new CardResource(card).download(null);
                }
            }
        } catch (Exception e) {
            // A failure here ends the loop, but downloads already finished still count towards the
            // reload.
            Logger.log("RefreshTopicTask", "no pack list: " + e);
        }
        if (changed) {
            activity.runOnUiThread(() -> {
                // The topic view may be gone by the time this runs, so it is looked up again and
                // skipped when null.
                if (MainActivity.getTopicCard(activity) != null) {
                    MainActivity.getTopicCard(activity).reloadCards();
                }
            });
        }
    }
}
