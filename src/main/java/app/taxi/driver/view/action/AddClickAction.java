/*
 * Forwards a click on the wallet's add control to the callback's add and ignores the clicked view.
 */
package app.taxi.driver.view.action;

import android.view.View;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;
import java.util.function.Consumer;

/** Hands the wallet's click to its presenter. */
public class AddClickAction implements Consumer<View> {
    public final DriverWalletActivity<?, ?, ?> activity;

    public AddClickAction(DriverWalletActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void accept(View view) {
        // If the wallet has no callback at that moment, the click is dropped.
        activity.optionalCallback().ifPresent(c -> c.add());
    }
}
