package com.talnero.showme;

/** What the update card's controls ask of the topic view. */
public interface UpdateListener {
    void onUpdate();

    void onCancelDownload();

    void onNoSpaceConfirmed();

    void onClose();
}
