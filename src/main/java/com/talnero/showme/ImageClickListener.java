/*
 * On click, opens the ad's link with an ACTION_VIEW intent, and does nothing when there is no ad
 * or the link is empty.
 */
package com.talnero.showme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talnero.showme.main.AdView;

/** Opens the shown ad's link. */
public class ImageClickListener implements View.OnClickListener {
    private final AdView view;

    public ImageClickListener(AdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AdItem ad = AdView.getAdData(view);
        // The null check covers a click before any ad is set.
        if (ad != null && !ad.getLink().isEmpty()) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink())));
        }
    }
}
