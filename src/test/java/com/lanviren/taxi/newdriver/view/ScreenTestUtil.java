/*
 * Static helpers the screen tests share: the DispatchServer held by the application's payment
 * state, a main-looper clock advance, the class name of the activity a screen started next, and
 * the text of a view by id. None keeps state of its own; each reads it fresh from Robolectric or
 * the application.
 */
package com.lanviren.taxi.newdriver.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import core.taxi.driver.state.app.DriverPaymentState;

import dispatch.DispatchServer;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share; next: the class of the screen last started. */
final class ScreenTestUtil {
    static final String MAIN = "com.lanviren.taxi.newdriver.view.DriverMainActivity";

    static DispatchServer server() {
        return DriverPaymentState.get(RuntimeEnvironment.getApplication()).server;
    }

    /**
     * Advances the main looper's clock; 0 runs only the tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String next(Activity activity) {
        // Takes the next started intent off the shadow's queue, so a second call gives the one
        // after; with none started, getComponent is called on null and throws
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
