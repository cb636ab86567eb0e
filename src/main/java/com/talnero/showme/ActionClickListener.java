package com.talnero.showme;

import com.talnero.showme.main.AdView;

/** The top logo opens the ad's link as well. */
public class ActionClickListener extends ImageClickListener {
    public ActionClickListener(AdView view) {
        super(view);
    }
}
