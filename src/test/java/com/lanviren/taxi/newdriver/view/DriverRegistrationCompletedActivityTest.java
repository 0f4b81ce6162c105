/*
 * One test walks the registration completed screen: its message, OK opening the main screen,
 * switch account running a sign-out behind a progress dialog and then opening SMS code entry, exit
 * finishing, and Up finishing a freshly built screen.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.Toolbar;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DriverRegistrationCompletedActivityTest {
    DriverRegistrationCompletedActivity start() {
        return Robolectric.buildActivity(DriverRegistrationCompletedActivity.class).setup().get();
    }

    @Test
    public void messageShowsAndButtonsLeadOn() {
        // Signed in first, so the later check proves switch account signs out.
        server().signedIn = true;
        DriverRegistrationCompletedActivity a = start();
        assertEquals(a.getString(R.string.Registration_Completed_Message), text(a, R.id.register_completed_message));

        a.findViewById(R.id.register_completed_ok_button).performClick();
        // MAIN comes from ScreenTestUtil and is compared with the next started activity.
        assertEquals(MAIN, next(a));

        Toolbar toolbar = a.findViewById(R.id.toolbar);
        a.findViewById(R.id.register_completed_switch_account_button).performClick();
        assertTrue(a.progressDialog.isShowing());
        // The Up icon is removed while the dialog shows and comes back once the sign-out has run.
        assertNull(toolbar.getNavigationIcon());
        idle(0);
        assertFalse(a.progressDialog.isShowing() || server().signedIn);
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(DriverSmsCodeActivity.class.getName(), next(a));

        a.findViewById(R.id.register_completed_exit_button).performClick();
        assertTrue(a.isFinishing());

        // A new instance is needed because the previous one is already finishing.
        a = start();
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
