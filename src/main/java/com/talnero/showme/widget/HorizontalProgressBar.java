/*
 * Each setter stores its value and calls invalidate; onDraw then paints a gradient-filled part in
 * proportion to progress and an optional border.
 */
package com.talnero.showme.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** A flat horizontal bar: the filled part is progress / max of the width. */
public class HorizontalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private int startColor = 0xFF18A4EC;
    private int endColor = 0xFF18A4EC;
    private int strokeColor;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgressColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 200, progress 25 and max 100 fill 50 pixels.
        float w = getWidth() * (float) progress / max;
        paint.setStyle(Paint.Style.FILL);
        // The gradient spans only the filled part, so its whole colour range shows at any
        // progress; max(w, 1) keeps its end point off the start when nothing is filled.
        paint.setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, getHeight(), paint);
        paint.setShader(null);
        // Colour 0, the default, means no border.
        if (strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            // width - 1 and height - 1 keep the stroke's right and bottom edges inside the view.
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
        }
    }
}
