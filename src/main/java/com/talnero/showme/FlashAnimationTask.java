package com.talnero.showme;

import com.talnero.showme.main.FlashView;

import java.util.TimerTask;

/**
 * Moves the splash's bar toward the real progress of preparing the packs, a quarter at most per
 * tick; when the packs were ready before the splash began, it goes straight to the end.
 */
public class FlashAnimationTask extends TimerTask {
    private final FlashView view;
    private final boolean ready;
    private float shown;

    public FlashAnimationTask(FlashView view) {
        this.view = view;
        this.ready = NetworkUtils.isFlagSet(view.getContext(), CardFileHelper.CARDS_READY);
    }

    @Override
    public void run() {
        shown = ready ? 1f : Math.min(StartupTask.progress, shown + 0.25f);
        final float progress = shown;
        if (progress >= 1f) {
            cancel();
        }
        view.post(() -> {
            view.setProgress(progress);
            if (progress >= 1f) {
                view.updateVisibility();
                FlashView.getFlashCallback(view).onFlashFinished();
            }
        });
    }
}
