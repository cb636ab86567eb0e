/*
 * Forwards any click on its view to AdView.triggerCloseAd, using the AdView given at construction.
 */
package com.talnero.showme;

import android.view.View;

import com.talnero.showme.main.AdView;

public class CloseClickListener implements View.OnClickListener {
    private final AdView view;

    public CloseClickListener(AdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AdView.triggerCloseAd(view);
    }
}
