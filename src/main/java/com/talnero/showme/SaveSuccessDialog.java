/*
 * CommonDialogFragment subclass with no behaviour of its own; the empty constructor lets the
 * system recreate it.
 */
package com.talnero.showme;

import com.talnero.showme.video.VideoPlayerActivity;

public class SaveSuccessDialog extends CommonDialogFragment {
    public SaveSuccessDialog() {
    }

    public SaveSuccessDialog(VideoPlayerActivity activity) {
    }
}
