package app.taxi.driver.feature.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import mx.com.kar.conductor.R;

/** Covers an expired card; its button removes the card. */
public class CoverView extends LinearLayout {
    /** What the cover's button does. */
    public interface CoverButtonListener {
        void onCoverButtonClick(CoverView cover);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CoverButtonListener listener) {
        findViewById(R.id.card_cover_button).setOnClickListener(v -> listener.onCoverButtonClick(this));
    }
}
