/*
 * The checked flag drives onDraw; a tap goes through performClick, which flips it and notifies the
 * SwitchListener, while setChecked changes it without notifying.
 */
package com.talnero.showme.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talnero.showme.SwitchListener;

/** An on/off switch: a track, green when on and grey when off, with a knob that a tap flips. */
public class SlipButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private SwitchListener listener;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnSwitchListener(SwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before onSwitch, so the listener reads the new value through isChecked;
        // super then runs any OnClickListener.
        setChecked(!checked);
        if (listener != null) {
            listener.onSwitch();
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(checked ? 0xFF1C9C1F : 0xFF9E9E9E);
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is half the height less 4: a 100 by 40 switch draws a 16-pixel knob
        // centred at x 20 when off and x 80 when on.
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, h / 2 - 4, paint);
    }
}
