package app.taxi.driver.feature.wallet.screen;

import app.taxi.driver.feature.card.CardView;
import app.taxi.driver.feature.wallet.card.WalletCard;

/** The wallet screen: a stack of cards, at most one of them expanded. */
public interface WalletContract {
    void setTitle(String text);

    /** Shows the text, or hides it when null. */
    void setEmptyText(String text);

    void setAddButtonVisible(boolean visible);

    void setExpiredButtonVisible(boolean visible);

    void setExpiredButtonText(String text);

    /** Adds a view for a card of the type; only credit cards get one. */
    void addCard(int position, WalletCard.CardType type);

    void removeCard(int position);

    /** Expands the card at the position, or none when null. */
    void setSelectedCard(Integer position);

    void setProgressVisible(boolean visible);

    /** The driver deletes the card at the position. */
    void onCardDeleted(int position);

    /** The wallet's presenter. */
    interface Callback {
        /** Fills the screen as it starts. */
        void start(WalletContract view);

        /** Gives the card that got a view at the position its values. */
        void cardAdded(int position, CardView card);

        void select(int position);

        void expanded(int position);

        void collapsed(int position);

        void delete(WalletContract view, int position);

        void add();

        void removeExpired();

        void progressDismissed();

        void back();
    }
}
