/*
 * One test walks the driver profile screen against the shared server returned by server(): the
 * photo locations and signed-in flag are set before the activity is built. It checks the four
 * button labels, that each photo button opens the image viewer with its own photo, that work
 * profile opens subscription details, that sign out shows progress and then signs out and opens
 * SMS code entry, and that home finishes the screen.
 */
package com.lanviren.taxi.newdriver.view;

import static com.lanviren.taxi.newdriver.view.ScreenTestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.taxi.driver.view.contract.image.ViewImageContract;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DriverProfileActivityTest {
    @Test
    public void buttonsShowTheirLabelsAndOpenWhatTheyName() {
        var server = server();
        server.driverPhoto = "file:///d";
        server.carPhoto = "file:///c";
        server.documentPhoto = "file:///p";
        server.signedIn = true;
        // Built after the server fields are set, since the buttons take their photos from them.
        DriverProfileActivity<?, ?> a = Robolectric.buildActivity(DriverProfileActivity.class).setup().get();

        assertEquals("My information", text(a, R.id.profile_info_button_text));
        assertEquals("My car", text(a, R.id.profile_car_button_text));
        assertEquals("Work profile", text(a, R.id.work_profile_button_text));
        assertEquals("My documents", text(a, R.id.profile_documents_button_text));
        int[] buttons = {R.id.profile_info_button, R.id.profile_car_button, R.id.profile_documents_button};
        String[] photos = {server.driverPhoto, server.carPhoto, server.documentPhoto};
        // Buttons and photos are paired by index, so each click must start the viewer with the
        // matching IMAGE extra.
        for (int i = 0; i < 3; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent viewer = shadowOf(a).getNextStartedActivity();
            assertEquals(DriverViewImageActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(photos[i], viewer.getStringExtra(ViewImageContract.IMAGE));
        }
        a.findViewById(R.id.work_profile_button).performClick();
        assertEquals("com.lanviren.taxi.newdriver.view.DriverSubscriptionDetailsActivity", next(a));

        assertEquals("Sign out", text(a, R.id.toolbar_button_right));
        a.findViewById(R.id.toolbar_button_right).performClick();
        var progress = a.findViewById(R.id.toolbarProgressBar);
        // Progress shows right after the click; the sign-out only completes once idle(0) runs the
        // posted work.
        assertTrue(progress.isShown());
        idle(0);
        assertFalse(server.signedIn);
        assertFalse(progress.isShown());
        assertEquals(DriverSmsCodeActivity.class.getName(), next(a));

        // Triggers the Up action through the options menu item android.R.id.home.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
