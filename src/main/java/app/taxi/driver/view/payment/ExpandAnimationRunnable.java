/*
 * Runnable that records the wanted expanded state on the payment activity, then animates the bound
 * details view toward that state over the given duration.
 */
package app.taxi.driver.view.payment;

import android.view.View;

import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.driver.base.util.ViewUtils;

import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;

/** Expands or collapses the payment screen's details panel, and notes its new state. */
public class ExpandAnimationRunnable implements Runnable {
    public final ProgressBinding<View> binding;
    public final boolean expand;
    public final int duration;

    public ExpandAnimationRunnable(ProgressBinding<View> binding, boolean expand, int duration) {
        this.binding = binding;
        this.expand = expand;
        this.duration = duration;
    }

    /**
     * The bound view's context must be a DriverPaymentActivity, or the cast throws.
     */
    @Override
    public void run() {
        ((DriverPaymentActivity) binding.view.getContext()).detailsExpanded = expand;
        // The flag is written first, so it already holds the target state while the animation
        // runs.
        ViewUtils.setVisibleAnimated(binding.view, expand, true, duration);
    }
}
