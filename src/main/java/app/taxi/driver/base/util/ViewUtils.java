/*
 * Helpers that show, hide or resize views with animation. setVisibleAnimated fades the view with
 * its property animator and keeps alpha at 1 whenever the view ends up hidden or unanimated.
 * setUpExpandAnimation gives the parent a layout transition for size changes.
 */
package app.taxi.driver.base.util;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import lib.common.ui.ViewVisibility;

/** Animated visibility changes. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Shows or hides the view; while the screen is started it fades, otherwise it switches at
     * once.
     */
    public static void setVisibleAnimated(View view, boolean visible, boolean animate, long duration) {
        // Cancels any running fade, so its end action cannot hide a view that is now being shown.
        view.animate().cancel();
        if (!animate) {
            view.setAlpha(1f);
            ViewVisibility.setVisible(view, visible);
        } else if (visible) {
            // A view that is already visible fades up from its current alpha instead of jumping to
            // 0.
            if (view.getVisibility() != View.VISIBLE) view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).start();
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 so that a later show without animation is fully opaque.
                view.setAlpha(1f);
            }).start();
        }
    }

    /** Makes size changes of the view and its parent animate over the given time. */
    public static void setUpExpandAnimation(View view, long duration) {
        LayoutTransition transition = new LayoutTransition();
        // CHANGING is off by default on LayoutTransition, so it has to be enabled. The parent must
        // be a ViewGroup, and any transition it already had is replaced.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(duration);
        ((ViewGroup) view.getParent()).setLayoutTransition(transition);
    }
}
