/*
 * Renders the main screen for a sample online shift and saves it as target/main-screen.png. The
 * shared server state is filled before the activity is built, because the controller reads it in
 * onStart. The screen runs at a fixed 360 by 640 dp xhdpi size with native graphics. One second of
 * main-looper time is allowed to pass, then the decor view is drawn into a bitmap.
 */
package com.lanviren.taxi.newdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import core.taxi.driver.state.app.DriverPaymentState;

import dispatch.DispatchServer;
import dispatch.Order;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: a driver's shift into the server stand-in, the main screen, target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        DispatchServer server = DriverPaymentState.get(RuntimeEnvironment.getApplication()).server;
        server.online = true;
        server.workingRadius = 5;
        // 215 minutes split into 3 hours and 35 minutes for the duration text.
        server.shiftMinutes = 215;
        server.shiftRides = 9;
        server.shiftKm = 84.3;
        server.shiftEarned = 1240.5;
        server.scheduled.add(new Order());
        server.cooldownTitle = "Pause";
        // Leaves about two and a half minutes of cooldown, so the timer is visible when the screen
        // is drawn.
        server.cooldownUntil = System.currentTimeMillis() + 150_000;
        Activity activity = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
        // Lets the first cooldown tick and other posted work run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
