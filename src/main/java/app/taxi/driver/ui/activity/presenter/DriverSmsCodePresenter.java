/*
 * Runs the verification-code screen for the actor. A code that fills the actor's code length is
 * sent for checking, and the answer either opens the main screen or shows an error with a
 * try-again button. Asking for a new code starts a one-minute wait, during which the no-SMS button
 * gets false and a time line runs; a main-thread handler ends the wait. The fields resentAt,
 * waiting and started are shared state that showResend reads on every start, so a running wait is
 * shown again when the screen restarts.
 */
package app.taxi.driver.ui.activity.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.auth.code.SmsCodeContract;
import app.taxi.core.ui.common.presenter.Presenter;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

import core.taxi.driver.state.app.DriverPaymentActor;

import mx.com.kar.conductor.R;

/**
 * Drives the code screen: a complete code is checked with the server, a right one opens the main
 * screen; the code may be asked for again once a wait has run down.
 */
public class DriverSmsCodePresenter extends Presenter implements SmsCodeContract.Callback {
    /** How long the driver waits before the code may be asked for again, in milliseconds. */
    public static final long RESEND_WAIT = 60_000;

    public final DriverSmsCodeActivity screen;
    public final DriverPaymentActor actor;
    /**
     * Bound to the main looper, so the delayed end of the wait runs on the UI thread and may touch
     * the screen.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The clock time the code was last asked for again, and whether the wait still runs. */
    public long resentAt;
    public boolean waiting;
    /** Whether the screen has started before: only its first start clears the field. */
    public boolean started;

    public DriverSmsCodePresenter(DriverSmsCodeActivity screen) {
        this.screen = screen;
        // The screen's actor is cast, so this screen must be given a DriverPaymentActor or
        // construction throws a ClassCastException.
        actor = (DriverPaymentActor) screen.getActor();
    }

    @Override
    public void onStart() {
        screen.applyCodeType(actor.server.codeByEmail ? SmsCodeContract.CodeType.EMAIL : SmsCodeContract.CodeType.PHONE);
        if (!started) onTryAgain(); // an empty field of the code's length, no message
        started = true;
        // Called on every start, so a wait begun before the screen stopped is shown again with its
        // original end time.
        showResend();
    }

    @Override
    public void onCodeChanged(String code) {
        // Input shorter than the actor's length is ignored: with length 6, "12345" does nothing
        // and "123456" goes to the server. Longer input is sent as well.
        if (code.isEmpty() || code.length() < actor.codeLength()) return;
        screen.setProgressVisible(true);
        actor.checkCode(code, right -> {
            screen.setProgressVisible(false);
            if (right) {
                // A right code opens the main screen and finishes this one, so back does not
                // return to the code.
                screen.startActivity(new Intent(screen, DriverMainActivity.class));
                screen.finish();
            } else {
                screen.setMessage(screen.getString(R.string.SmsCode_WrongCode));
                // A wrong code leaves its digits in the field, and try again clears them.
                screen.setTryAgainVisible(true);
            }
        });
    }

    @Override
    public void onNoSms() {
        actor.resendCode();
        resentAt = System.currentTimeMillis();
        waiting = true;
        showResend();
        // The reset is posted with the same delay the time line spans, so the button comes back
        // when the line runs out.
        handler.postDelayed(() -> {
            waiting = false;
            showResend();
        }, RESEND_WAIT);
    }

    public void showResend() {
        // The no-SMS button gets false while a wait runs, and the hint is shown only then.
        screen.setNoSmsButton(!waiting, screen.getString(R.string.SmsCode_NoSms));
        // The line spans from the resend time to RESEND_WAIT later: resent at 1,000,000 ms, it
        // ends at 1,060,000 ms.
        screen.setTimeLine(waiting, resentAt, resentAt + RESEND_WAIT,
                waiting ? screen.getString(R.string.SmsCode_Resend_Hint) : null);
    }

    @Override
    public void onTryAgain() {
        screen.setTryAgainVisible(false);
        screen.setMessage(null);
        screen.setCodeInput("", actor.codeLength());
    }

    @Override
    public void onTerms() {
        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actor.server.termsUrl)));
    }

    @Override
    public void onBack() {
        screen.finish();
    }
}
