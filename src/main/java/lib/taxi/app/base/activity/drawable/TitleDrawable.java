/*
 * Paints one line of anti-aliased black text at 48 px, sized to that text, so a toolbar can lay it
 * out as a logo. When the text is null it draws nothing and has zero width.
 */
package lib.taxi.app.base.activity.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** Draws a one-line title, for a toolbar that shows it as its logo. */
public class TitleDrawable extends Drawable {
    public String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitleDrawable() {
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
    }

    @Override
    public void draw(Canvas canvas) {
        if (text != null) {
            // The baseline sits one descent above the bottom of the bounds, so descenders stay
            // inside them.
            canvas.drawText(text, getBounds().left, getBounds().bottom - paint.descent(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // The height spans the font's ascent to its descent and does not depend on the text, so it
        // is the same when the text is null.
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Anti-aliased glyph edges are partly transparent, so the drawable cannot report itself as
        // opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
