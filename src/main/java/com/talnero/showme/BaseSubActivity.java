package com.talnero.showme;

import android.view.View;

import com.niyan.wocai121.R;

/**
 * A screen below the main one. Its back control (id btn_back) and the back key ask onBackClick
 * first and close the page when it returns false.
 */
public abstract class BaseSubActivity extends BaseActivity {
    /** Back was clicked; true when the page consumed it. */
    public abstract boolean onBackClick();

    /** The page's closing transition, run after finish(). */
    public void onFinishTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (!onBackClick()) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (!onBackClick()) {
            super.onBackPressed();
        }
    }
}
