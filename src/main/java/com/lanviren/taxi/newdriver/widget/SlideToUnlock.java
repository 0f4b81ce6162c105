/*
 * Seek bar used as a slide-to-confirm control. It listens to its own tracking: on release it
 * resets the thumb, and clicks itself if the thumb had reached max. It draws an optional label
 * centred over the track, and its colour setter replaces the background colour.
 */
package com.lanviren.taxi.newdriver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider with a label. Sliding the thumb to the end clicks it; let go earlier, it springs back.
 */
public class SlideToUnlock extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public String textOn;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // 16 times density is 16 dp in pixels, e.g. 32 px at density 2.
        paint.setTextSize(getResources().getDisplayMetrics().density * 16);
        setOnSeekBarChangeListener(this);
    }

    public void setTextOn(String text) {
        textOn = text;
        invalidate();
    }

    public void setColorOn(int color) {
        setBackgroundColor(color);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textOn != null) {
            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // visual middle on the view's middle line.
            canvas.drawText(textOn, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        boolean atEnd = getProgress() >= getMax();
        // The end check must come before the reset; the click then runs with progress already back
        // at 0.
        setProgress(0);
        if (atEnd) performClick();
    }
}
