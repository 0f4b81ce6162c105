/*
 * Runnable that removes the navigate button's text view from the layout, with an animated
 * transition on the button's parent.
 */
package app.taxi.driver.view.ontheway;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

/** Hides the navigate button's label; the button shrinks to its icon. */
public class HideNavigateTextRunnable implements Runnable {
    public final View text;
    public final View button;

    public HideNavigateTextRunnable(View text, View button) {
        this.text = text;
        this.button = button;
    }

    @Override
    public void run() {
        // Beginning the transition before the visibility change makes the label's removal and the
        // button's shrinking animate.
        TransitionManager.beginDelayedTransition((ViewGroup) button.getParent());
        text.clearAnimation();
        text.setVisibility(View.GONE);
    }
}
