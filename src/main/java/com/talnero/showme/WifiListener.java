package com.talnero.showme;

/** Told whether the device is on Wi-Fi. */
public interface WifiListener {
    void onWifiChecked(boolean wifi);
}
