/*
 * Passes every text of the code field to the callback unfiltered, empty and partial ones included.
 * The callback decides when a code is complete.
 */
package app.taxi.driver.view.action;

import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

import java.util.function.Consumer;

/** Hands each change of the code field to the presenter. */
public class CodeChangeListener implements Consumer<String> {
    public final DriverSmsCodeActivity activity;

    public CodeChangeListener(DriverSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String code) {
        activity.getCallback().onCodeChanged(code);
    }
}
