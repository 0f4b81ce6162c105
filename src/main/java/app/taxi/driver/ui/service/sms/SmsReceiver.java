/*
 * Starts the consent screen carried by a retrieved-SMS broadcast, for a result, on the activity
 * the receiver was built with.
 */
package app.taxi.driver.ui.service.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Gets the SMS retriever's broadcast; one with a consent intent asks the driver to share the SMS,
 * and the screen gets the answer with request code {@link #REQUEST_CODE}.
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * The activity's result handling must use this same number to pick out the consent answer.
     */
    public static final int REQUEST_CODE = 10;
    public final Activity activity;

    public SmsReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent consent = intent.getParcelableExtra(SmsRetriever.EXTRA_CONSENT_INTENT);
        // Broadcasts with another action, or without a consent intent, are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && consent != null) {
            activity.startActivityForResult(consent, REQUEST_CODE);
        }
    }
}
