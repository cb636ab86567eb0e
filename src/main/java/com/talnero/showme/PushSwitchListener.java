/*
 * Saves the push switch's checked state into DisplayInfo whenever the settings screen reports a
 * switch change.
 */
package com.talnero.showme;

import com.talnero.showme.settings.UserSettingsActivity;

public class PushSwitchListener implements SwitchListener {
    private final UserSettingsActivity activity;

    public PushSwitchListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitch() {
        DisplayInfo.setPushEnabled(activity, UserSettingsActivity.getPushSwitch(activity).isChecked());
    }
}
