package com.talnero.showme;

import android.view.View;

/** Moves views for the game's slides. */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    public static void setTranslationX(View view, float x) {
        view.setTranslationX(x);
    }
}
