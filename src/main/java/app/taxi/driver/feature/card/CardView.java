/*
 * A wallet card view that inflates its layout into itself and keeps a reference to its cover.
 * setCard fills in the texts and shows the cover for expired cards. The two listener setters pass
 * clicks back with this card or its cover as the argument.
 */
package app.taxi.driver.feature.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import mx.com.kar.conductor.R;

/** A credit card: its number and expiry, a delete button, and a cover when it has expired. */
public class CardView extends androidx.cardview.widget.CardView {
    /** What the card's buttons do. */
    public interface CardActionsListener {
        void onDelete(CardView card);
    }

    public final CoverView cover;

    public CardView(Context context) {
        super(context);
        View.inflate(context, R.layout.wallet_card, this);
        // Looked up once, because both setCard and the cover listener use it.
        cover = findViewById(R.id.card_cover);
    }

    public void setCard(String number, String expiry, boolean expired) {
        ((TextView) findViewById(R.id.card_number)).setText(number);
        ((TextView) findViewById(R.id.card_expiry)).setText(expiry);
        // GONE rather than INVISIBLE, so the cover takes up no space on a valid card.
        cover.setVisibility(expired ? VISIBLE : GONE);
    }

    public void setActionButtonsClickListener(CardActionsListener listener) {
        // The listener receives this card, so a single listener can serve many cards.
        findViewById(R.id.card_delete).setOnClickListener(v -> listener.onDelete(this));
    }

    public void setOnCoverButtonClickListener(CoverView.CoverButtonListener listener) {
        // The listener is handed the cover itself, not the card.
        cover.setOnClickListener(v -> listener.onCoverButtonClick(cover));
    }
}
