package com.talnero.showme;

/** Told when a SlipButton is flipped by the user. */
public interface SwitchListener {
    void onSwitch();
}
