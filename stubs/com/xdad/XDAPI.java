package com.xdad;

/**
 * Stand-in for the ad SDK's entry point (the real SDK is not available here): no SDK ad is ever
 * showing, so it never claims the back key.
 */
public final class XDAPI {
    private XDAPI() {
    }

    /** True when an SDK ad takes the back key-down; none is showing. */
    public static boolean inspect() {
        return false;
    }

    /** True when an SDK ad takes the back key-up; none is showing. */
    public static boolean onBackPress() {
        return false;
    }
}
