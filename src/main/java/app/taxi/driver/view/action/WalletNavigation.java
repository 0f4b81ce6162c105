/*
 * A stateless singleton that sends back to the wallet callback. One shared instance serves every
 * use.
 */
package app.taxi.driver.view.action;

import app.taxi.driver.feature.wallet.screen.WalletContract;
import java.util.function.Consumer;

/** Leaves the wallet through its presenter. */
public enum WalletNavigation implements Consumer<WalletContract.Callback> {
    INSTANCE;

    @Override
    public void accept(WalletContract.Callback callback) {
        callback.back();
    }
}
