package com.talnero.showme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen. onReady runs once, when the screen is first up.
 */
public abstract class BaseActivity extends FragmentActivity {
    private boolean ready;

    public abstract void onReady();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoInfoManager.init(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!ready) {
            ready = true;
            onReady();
        }
    }

    protected void setupFullScreen() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hook for starting another screen of this app; the base does nothing. */
    public void onInternalNavigate() {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (intent.getComponent() != null
                && getPackageName().equals(intent.getComponent().getPackageName())) {
            onInternalNavigate();
        }
        super.startActivityForResult(intent, requestCode, options);
    }
}
