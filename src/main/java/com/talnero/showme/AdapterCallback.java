/*
 * A single callback, onDeleteClick, hands the implementer the VideoInfo whose delete was clicked.
 */
package com.talnero.showme;

public interface AdapterCallback {
    void onDeleteClick(VideoInfo video);
}
