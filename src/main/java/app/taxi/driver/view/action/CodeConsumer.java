/*
 * Writes a code into the code field instead of calling the callback, so any check comes from
 * whatever listens to the field's changes.
 */
package app.taxi.driver.view.action;

import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

import java.util.function.Consumer;

/** Puts a code found in an SMS into the code field, as if typed. */
public class CodeConsumer implements Consumer<String> {
    public final DriverSmsCodeActivity activity;

    public CodeConsumer(DriverSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String code) {
        activity.codeEdit.setText(code);
    }
}
