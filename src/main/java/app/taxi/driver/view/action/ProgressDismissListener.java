/*
 * Passes the progress dialog's dismissal to the wallet callback's progressDismissed. A dismissal
 * with no callback present is ignored.
 */
package app.taxi.driver.view.action;

import android.content.DialogInterface;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

/** Tells the wallet's presenter that the progress dialog went away. */
public class ProgressDismissListener implements DialogInterface.OnDismissListener {
    public final DriverWalletActivity<?, ?, ?> activity;

    public ProgressDismissListener(DriverWalletActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.optionalCallback().ifPresent(c -> c.progressDismissed());
    }
}
