/*
 * Forwards the try-again click to the screen callback's onTryAgain, which in the presenter clears
 * the message and the field.
 */
package app.taxi.driver.view.action;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

/** The try-again button: asks the presenter for another try. */
public class TryAgainClickListener implements View.OnClickListener {
    public final DriverSmsCodeActivity activity;

    public TryAgainClickListener(DriverSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getCallback().onTryAgain();
    }
}
