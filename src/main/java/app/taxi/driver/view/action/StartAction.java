/*
 * Calls the wallet callback's start with the screen that was captured at construction.
 */
package app.taxi.driver.view.action;

import app.taxi.driver.feature.wallet.screen.WalletContract;
import java.util.function.Consumer;

/** Asks the wallet's presenter to fill the screen. */
public class StartAction implements Consumer<WalletContract.Callback> {
    public final WalletContract view;

    public StartAction(WalletContract view) {
        this.view = view;
    }

    @Override
    public void accept(WalletContract.Callback callback) {
        callback.start(view);
    }
}
