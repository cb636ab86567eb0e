/*
 * Called with true on entering full screen and false on leaving.
 */
package com.talnero.showme;

public interface VideoPlayerListener {
    void onFullScreenChanged(boolean fullScreen);
}
