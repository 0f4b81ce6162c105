/*
 * Forwards the no-SMS button's click to the screen callback's onNoSms, which asks for a new code
 * and starts the wait.
 */
package app.taxi.driver.view.action;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

/** The no-SMS button: asks the presenter to have the code sent again. */
public class NoSmsClickListener implements View.OnClickListener {
    public final DriverSmsCodeActivity activity;

    public NoSmsClickListener(DriverSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getCallback().onNoSms();
    }
}
