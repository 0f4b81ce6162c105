/*
 * Adapts a Consumer of View to View.OnClickListener, passing the clicked view on to it.
 */
package app.taxi.android.ui.listener;

import android.view.View;

import java.util.function.Consumer;

/** Hands a click on a view to an action that takes the clicked view. */
public class ClickListenerWrapper implements View.OnClickListener {
    /**
     * Must not be null, since onClick calls it without a check.
     */
    public final Consumer<View> action;

    public ClickListenerWrapper(Consumer<View> action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.accept(view);
    }
}
