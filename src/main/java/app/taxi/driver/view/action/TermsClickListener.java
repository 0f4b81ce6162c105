/*
 * Forwards a click on the terms link to the screen callback's onTerms. The clicked view is not
 * used.
 */
package app.taxi.driver.view.action;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

import java.util.function.Consumer;

/** The terms link: asks the presenter to open the terms. */
public class TermsClickListener implements Consumer<View> {
    public final DriverSmsCodeActivity activity;

    public TermsClickListener(DriverSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(View view) {
        activity.getCallback().onTerms();
    }
}
