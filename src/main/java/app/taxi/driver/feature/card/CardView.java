package app.taxi.driver.feature.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import mx.com.kar.conductor.R;

/** A credit card: its number, holder and expiry, a delete button, and a cover when expired. */
public class CardView extends androidx.cardview.widget.CardView {
    /** What the card's buttons do. */
    public interface CardActionsListener {
        void onDelete(CardView card);
    }

    public final CoverView cover;

    public CardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.wallet_card, this, true);
        cover = findViewById(R.id.card_cover);
    }

    public void setCard(String number, String holder, String expiry, boolean expired) {
        ((TextView) findViewById(R.id.card_number)).setText(getContext().getString(R.string.Card_Number, number));
        ((TextView) findViewById(R.id.card_holder)).setText(holder);
        ((TextView) findViewById(R.id.card_expiry)).setText(expiry);
        cover.setVisibility(expired ? VISIBLE : GONE);
    }

    public void setActionButtonsClickListener(CardActionsListener listener) {
        findViewById(R.id.card_delete).setOnClickListener(v -> listener.onDelete(this));
    }

    public void setOnCoverButtonClickListener(CoverView.CoverButtonListener listener) {
        cover.setListener(listener);
    }
}
