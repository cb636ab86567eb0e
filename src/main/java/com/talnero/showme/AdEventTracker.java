package com.talnero.showme;

/** Records the ad's show and close events through EventLogger. */
public final class AdEventTracker {
    private static final AdEventTracker TRACKER = new AdEventTracker();
    public static final Provider PROVIDER = new Provider();

    /** Hands out the tracker; the caller's tag goes to the debug log. */
    public static final class Provider {
        public AdEventTracker get(String callerTag) {
            Logger.debug(callerTag, "ad event");
            return TRACKER;
        }
    }

    public void reportShow(AdItem ad) {
        EventLogger.logEvent("ad_show:" + ad.getImage());
    }

    public void reportClose(AdItem ad, long durationMs) {
        EventLogger.logEvent("ad_close:" + durationMs);
    }
}
