/*
 * Converts dp to whole screen pixels by multiplying by the display density and rounding, so 4dp at
 * density 2.5 gives 10px.
 */
package app.taxi.driver.ui;

import android.content.Context;

/** Converts sizes for the screen's density. */
public final class Dimensions {
    private Dimensions() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
