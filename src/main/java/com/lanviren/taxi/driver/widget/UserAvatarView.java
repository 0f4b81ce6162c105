/*
 * Image view that loads a photo from a URI string and draws an optional one-decimal rating centred
 * along its bottom edge. It uses a black, anti-aliased, 12 dp paint set up once.
 */
package com.lanviren.taxi.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

/** A person's photo with their rating written over its lower edge. */
public class UserAvatarView extends ImageView {
    public Float rating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // Density times 12 turns 12 dp into pixels, e.g. 24 px at density 2.
        paint.setTextSize(getResources().getDisplayMetrics().density * 12);
    }

    public void setPhoto(String uri) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }

    public void setRating(Float rating) {
        this.rating = rating;
        // invalidate makes onDraw run again with the new rating; null removes the text.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rating != null) {
            // Locale.US forces a dot: 4.66 prints as "4.7". The baseline sits one descent above
            // the bottom, so letters that hang below it stay inside the view.
            canvas.drawText(String.format(Locale.US, "%.1f", rating), getWidth() / 2f, getHeight() - paint.descent(), paint);
        }
    }
}
