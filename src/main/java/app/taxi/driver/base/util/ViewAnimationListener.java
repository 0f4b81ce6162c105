/*
 * An animation listener that runs onEnd when the animation ends and ignores start and repeat.
 */
package app.taxi.driver.base.util;

import android.view.animation.Animation;

/** Runs an action when an animation ends. */
public class ViewAnimationListener implements Animation.AnimationListener {
    public final Runnable onEnd;

    public ViewAnimationListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs on every end; onEnd must not be null.
        onEnd.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
