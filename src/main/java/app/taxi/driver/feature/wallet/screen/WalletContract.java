/*
 * Both sides of the wallet screen. The presenter calls addCard for each card, and the view answers
 * with cardAdded and the new CardView. A selection goes through select and then setSelectedCard,
 * and ends in expanded or collapsed.
 */
package app.taxi.driver.feature.wallet.screen;

import app.taxi.driver.feature.card.CardView;
import app.taxi.driver.feature.wallet.card.WalletCard;

/** The wallet screen: a stack of cards, at most one of them expanded. */
public interface WalletContract {
    void setTitle(String text);

    /** Null hides it. */
    void setEmptyText(String text);

    void setAddButtonVisible(boolean visible);

    void setExpiredButtonVisible(boolean visible);

    void setExpiredButtonText(String text);

    /**
     * The view answers by calling cardAdded with the same position before returning.
     */
    void addCard(int position, WalletCard.CardType type);

    void removeCard(int position);

    /** Null expands none. */
    void setSelectedCard(Integer position);

    void setProgressVisible(boolean visible);

    void onCardDeleted(int position);

    /** The wallet's presenter. */
    interface Callback {
        void start(WalletContract view);

        /** The card offered last got this view at the position. */
        void cardAdded(int position, CardView card);

        void select(int position);

        void expanded(int position);

        void collapsed(int position);

        /**
         * The view is passed in so the presenter can update it when the delete finishes.
         */
        void delete(WalletContract view, int position);

        void add();

        void removeExpired();

        void progressDismissed();

        void back();
    }
}
