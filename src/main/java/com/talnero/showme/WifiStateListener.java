package com.talnero.showme;

import com.talnero.showme.main.MainActivity;

/** Installed packs are refreshed in the background only on Wi-Fi. */
public class WifiStateListener implements WifiListener {
    public WifiStateListener(MainActivity activity) {
    }

    @Override
    public void onWifiChecked(boolean wifi) {
        ConfigManager.getInstance().setTopicRefreshEnabled(wifi);
    }
}
