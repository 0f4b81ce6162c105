/*
 * Runnable that sets its view to VISIBLE, so the view stays shown after an animation runs it.
 */
package app.taxi.driver.view.ontheway;

import android.view.View;

/** Leaves the view shown once its grow animation ends. */
public class AnimationEndAction implements Runnable {
    public final View view;

    public AnimationEndAction(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
