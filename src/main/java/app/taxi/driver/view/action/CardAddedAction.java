/*
 * Carries a card view and its position to the wallet callback's cardAdded. Both are fixed when the
 * action is made, so a later shift in the list is not reflected.
 */
package app.taxi.driver.view.action;

import app.taxi.driver.feature.card.CardView;
import app.taxi.driver.feature.wallet.screen.WalletContract;
import java.util.function.Consumer;

/** Gives the wallet's presenter a new card view to fill. */
public class CardAddedAction implements Consumer<WalletContract.Callback> {
    public final int position;
    public final CardView card;

    public CardAddedAction(int position, CardView card) {
        this.position = position;
        this.card = card;
    }

    @Override
    public void accept(WalletContract.Callback callback) {
        callback.cardAdded(position, card);
    }
}
