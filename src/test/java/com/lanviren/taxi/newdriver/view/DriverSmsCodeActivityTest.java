/*
 * Drives the code-entry screen under Robolectric against the DispatchServer held by the
 * application, which start() primes with the right code and the channel it was sent by before
 * building the activity. Each test feeds input through the screen's views, then advances the main
 * looper clock with idle() so the presenter's delayed work runs. It then checks the views, the
 * server's fields and the next started activity.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.taxi.driver.ui.activity.presenter.DriverSmsCodePresenter;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DriverSmsCodeActivityTest {
    /**
     * Controller of the activity last started, kept so a test can replay lifecycle steps on it; a
     * second start() replaces it.
     */
    ActivityController<DriverSmsCodeActivity> screen;

    /**
     * The code and channel are set before setup() because the screen's title, hint and terms text
     * are asserted right after it returns.
     */
    DriverSmsCodeActivity start(boolean byEmail) {
        server().code = "4821";
        server().codeByEmail = byEmail;
        return (screen = Robolectric.buildActivity(DriverSmsCodeActivity.class).setup()).get();
    }

    @Test
    public void completeCodeIsCheckedWrongOneCanBeTriedAgain() {
        DriverSmsCodeActivity a = start(false);
        // Three of four digits: no check starts, so no progress shows.
        a.codeEdit.setText("482");
        assertFalse(a.progressBar.isShown());

        // The fourth digit completes the code and starts the check at once; the field and the
        // no-SMS button stay locked until it answers.
        a.codeEdit.setText("1234");
        assertTrue(a.progressBar.isShown());
        assertFalse(a.codeEdit.isEnabled() || a.noSmsButton.isEnabled());
        // Zero millis still runs the tasks already due on the main looper, which delivers the
        // wrong-code answer.
        idle(0);
        assertTrue(a.codeEdit.isEnabled());
        assertEquals("The code is wrong.", text(a, R.id.sms_code_message));

        // Try again empties the field and hides itself, so the next four digits start a new check.
        a.tryAgainButton.performClick();
        assertEquals(0, a.codeEdit.length());
        assertFalse(a.tryAgainButton.isShown());
        a.codeEdit.setText("4821");
        idle(0);
        // The right code opens the main screen, signs in on the server and finishes this one.
        assertEquals(MAIN, next(a));
        assertTrue(server().signedIn && a.isFinishing());
    }

    @Test
    public void smsConsentFillsTheCode() {
        DriverSmsCodeActivity a = start(false);
        // Calls the registered receiver directly with a consent intent, as Play services would
        // after an SMS arrives; the screen answers by starting the consent activity for result
        // with request code 10.
        a.smsRetriever.receiver.getValue().onReceive(a, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("consent")));
        assertEquals(10, shadowOf(a).getNextStartedActivityForResult().requestCode);

        // The last group of four or more digits, on the first line that has one.
        a.onActivityResult(10, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code 1234 or 4821, ref 77\n9999"));
        // From "Code 1234 or 4821, ref 77": 77 is too short, 4821 is the last four-digit group,
        // and 9999 on the second line is never read.
        assertEquals("4821", a.codeEdit.getText().toString());
        idle(0);
        assertEquals(MAIN, next(a));
    }

    @Test
    public void noSmsAsksAgainAndHidesUntilTheWaitRunsDown() {
        DriverSmsCodeActivity a = start(false);
        // One resend per click; the button stays hidden for RESEND_WAIT millis while the time line
        // counts down.
        a.noSmsButton.performClick();
        assertEquals(1, server().resends);
        assertFalse(a.noSmsButton.isShown());
        assertTrue(a.timeLineHint.isShown());

        // One millisecond short of the wait the button is still hidden, so the boundary is exact.
        idle(DriverSmsCodePresenter.RESEND_WAIT - 1);
        assertFalse(a.noSmsButton.isShown());
        idle(1);
        assertTrue(a.noSmsButton.isShown());
        assertFalse(a.timeLine.isShown());
    }

    @Test
    public void codeTypeSetsTheTextsTermsOpenBackLeaves() {
        // Sent by e-mail: title, hint and terms text take their e-mail strings, and back finishes
        // the screen.
        DriverSmsCodeActivity a = start(true);
        assertEquals("E-mail code", a.toolbarTitle.getText().toString());
        assertEquals("Code from the e-mail", a.codeEdit.getHint().toString());
        assertEquals(a.getString(R.string.EmailCode_Terms_Label), a.termsText.getText().toString());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // A second activity in the same test; a is rebound so the checks below reach the SMS one.
        a = start(false);
        // Set after start, so the link must be read when the terms are clicked, not when the
        // screen is built.
        server().termsUrl = "https://terms.test/driver";
        assertEquals("SMS code", a.toolbarTitle.getText().toString());
        assertEquals(a.getString(R.string.SmsCode_Terms_Label), a.termsText.getText().toString());
        // A partial code that must survive the stop and restart below.
        a.codeEdit.setText("615");
        a.findViewById(R.id.sms_code_terms_and_conditions).performClick();
        // The terms click starts a view intent whose data is the terms URL.
        assertEquals(server().termsUrl, shadowOf(a).getNextStartedActivity().getDataString());
        screen.pause().stop().restart().start().resume();
        assertEquals("615", a.codeEdit.getText().toString());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
