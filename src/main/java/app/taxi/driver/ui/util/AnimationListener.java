/*
 * Adapts two optional runnables to an animator's start and end events.
 */
package app.taxi.driver.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs an action when an animation starts and one when it ends; either may be null. */
public class AnimationListener extends AnimatorListenerAdapter {
    public final Runnable onStart;
    public final Runnable onEnd;

    public AnimationListener(Runnable onStart, Runnable onEnd) {
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (onStart != null) onStart.run();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The platform also calls this after a cancel, so onEnd runs for a cancelled animation
        // too.
        if (onEnd != null) onEnd.run();
    }
}
