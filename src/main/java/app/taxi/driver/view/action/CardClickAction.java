/*
 * Turns a click on a card view into a select call with that card's index among the wallet's
 * content children.
 */
package app.taxi.driver.view.action;

import android.view.View;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;
import java.util.function.Consumer;

/** Tells the wallet's presenter which card was clicked. */
public class CardClickAction implements Consumer<View> {
    public final DriverWalletActivity<?, ?, ?> activity;

    public CardClickAction(DriverWalletActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void accept(View card) {
        // indexOfChild gives -1 for a view that is not a child, and that -1 is passed on. Nothing
        // happens when there is no callback.
        activity.optionalCallback().ifPresent(c -> c.select(activity.contentLayout.indexOfChild(card)));
    }
}
