/*
 * Builds the screen's SMS receiver only on first access through the lazy, and hands back that same
 * receiver on every later access.
 */
package app.taxi.driver.ui.service.sms;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The receiver of a screen that listens for the verification SMS, made when first asked for. */
public class SmsRetrieverHolder {
    public final Lazy<SmsReceiver> receiver;

    public SmsRetrieverHolder(Activity activity) {
        receiver = LazyKt.lazy(() -> new SmsReceiver(activity));
    }
}
