package com.talnero.showme;

/** The distribution channel this build was made for. */
public final class ChannelProvider {
    private static final String CHANNEL = "1000";

    private ChannelProvider() {
    }

    public static String getChannel() {
        return CHANNEL;
    }
}
