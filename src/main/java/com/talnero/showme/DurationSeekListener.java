package com.talnero.showme;

import android.content.Context;
import android.widget.SeekBar;

/**
 * The bar's progress is the round length less 60. On release it snaps to the nearest mark (0, 30
 * or 60) and that length, 60, 90 or 120 s, is kept.
 */
public class DurationSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Context context;

    public DurationSeekListener(Context context) {
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int mark = Math.round(seekBar.getProgress() / 30f) * 30;
        seekBar.setProgress(mark);
        DisplayInfo.setDuration(context, mark + 60);
    }
}
