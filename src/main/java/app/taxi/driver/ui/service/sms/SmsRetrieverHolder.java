package app.taxi.driver.ui.service.sms;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.LazyKt;

/** A screen that listens for the verification SMS, and its receiver, made when first asked for. */
public class SmsRetrieverHolder {
    public final Activity activity;
    public final Lazy<SmsReceiver> receiver;

    public SmsRetrieverHolder(Activity activity) {
        this.activity = activity;
        receiver = LazyKt.lazy(() -> new SmsReceiver(activity));
    }
}
