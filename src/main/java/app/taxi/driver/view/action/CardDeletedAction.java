/*
 * Hands the wallet callback's delete the screen and a card position, both captured when the action
 * is built.
 */
package app.taxi.driver.view.action;

import app.taxi.driver.feature.wallet.screen.WalletContract;
import java.util.function.Consumer;

/** Asks the wallet's presenter to delete the card at a position of the screen. */
public class CardDeletedAction implements Consumer<WalletContract.Callback> {
    public final WalletContract view;
    /**
     * Taken at construction and not checked against the list again when the action runs.
     */
    public final int position;

    public CardDeletedAction(WalletContract view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void accept(WalletContract.Callback callback) {
        callback.delete(view, position);
    }
}
