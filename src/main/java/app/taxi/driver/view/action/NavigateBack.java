/*
 * A stateless singleton that sends onBack to the code screen's callback. One shared instance
 * serves every use.
 */
package app.taxi.driver.view.action;

import app.taxi.core.ui.auth.code.SmsCodeContract;

import java.util.function.Consumer;

/** Tells the code screen's presenter that the driver goes back. */
public enum NavigateBack implements Consumer<SmsCodeContract.Callback> {
    INSTANCE;

    @Override
    public void accept(SmsCodeContract.Callback callback) {
        callback.onBack();
    }
}
