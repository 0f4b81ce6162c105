/*
 * Feeds an int animator's values into a view's bottom margin and lays the view out again on every
 * frame.
 */
package app.taxi.driver.view.action;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Sets each animated value as the view's bottom margin. */
public class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewGroup.MarginLayoutParams params;
    public final View view;

    public MarginUpdateListener(ViewGroup.MarginLayoutParams params, View view) {
        this.params = params;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer, as ValueAnimator.ofInt gives; a float animator
        // would throw a ClassCastException here.
        params.bottomMargin = (Integer) animator.getAnimatedValue();
        // Changing the params object alone does not move the view; requestLayout makes the new
        // margin take effect.
        view.requestLayout();
    }
}
