/*
 * Reports to the wallet callback that the card at a position collapsed. The position is captured
 * at construction.
 */
package app.taxi.driver.view.action;

import app.taxi.driver.feature.wallet.screen.WalletContract;
import java.util.function.Consumer;

/** Tells the wallet's presenter that the card at a position collapsed. */
public class CollapseAction implements Consumer<WalletContract.Callback> {
    public final int position;

    public CollapseAction(int position) {
        this.position = position;
    }

    @Override
    public void accept(WalletContract.Callback callback) {
        callback.collapsed(position);
    }
}
