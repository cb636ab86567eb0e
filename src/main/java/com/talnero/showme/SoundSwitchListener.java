/*
 * When the sound switch is flipped, stores its new checked state as the sound setting through
 * DisplayInfo.
 */
package com.talnero.showme;

import com.talnero.showme.settings.UserSettingsActivity;

public class SoundSwitchListener implements SwitchListener {
    private final UserSettingsActivity activity;

    public SoundSwitchListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch() {
        DisplayInfo.setSoundEnabled(activity, UserSettingsActivity.getSoundSwitch(activity).isChecked());
    }
}
