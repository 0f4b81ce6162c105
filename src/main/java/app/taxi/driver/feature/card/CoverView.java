/*
 * A TextView subclass used as the cover of an expired card; its two-argument constructor lets
 * layouts inflate it.
 */
package app.taxi.driver.feature.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Covers an expired card; it is the button that removes the card. */
public class CoverView extends TextView {
    /** What the cover's button does. */
    public interface CoverButtonListener {
        void onCoverButtonClick(CoverView cover);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
