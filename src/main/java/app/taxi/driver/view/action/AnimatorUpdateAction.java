/*
 * Takes one animator out of the wallet's running set when run. The wallet and the animator are
 * both fixed at construction.
 */
package app.taxi.driver.view.action;

import android.animation.ValueAnimator;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

/** Drops a finished margin animator from the wallet's running ones. */
public class AnimatorUpdateAction implements Runnable {
    public final DriverWalletActivity<?, ?, ?> activity;
    public final ValueAnimator animator;

    public AnimatorUpdateAction(DriverWalletActivity<?, ?, ?> activity, ValueAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void run() {
        // Only the set changes here; the animator itself is not cancelled or ended.
        activity.runningAnimators.remove(animator);
    }
}
