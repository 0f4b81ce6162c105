package core.taxi.driver.state.app;

import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.screen.ActorContract;

import dispatch.DispatchServer;

/** What presenters call to read and change the session; it asks the dispatch server. */
public class DriverPaymentActor implements ActorContract {
    public final DriverPaymentState state;
    public final DispatchServer server;

    public DriverPaymentActor(DriverPaymentState state) {
        this.state = state;
        this.server = state.server;
    }

    /** Asks the server to put the driver on or off line; done runs once it has answered. */
    public void setOnline(boolean online, Runnable done) {
        state.statusPending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            state.online = online;
            state.statusPending = false;
            done.run();
        });
    }

    /** Whether the working radius can take that many steps within the server's bounds. */
    public boolean canStepRadius(int steps) {
        int radius = state.workingRadius + steps * server.radiusStep;
        return radius >= server.minRadius && radius <= server.maxRadius;
    }

    public void stepRadius(int steps) {
        if (canStepRadius(steps)) state.workingRadius += steps * server.radiusStep;
    }

    /** Milliseconds left of the cooldown; 0 when there is none. */
    public long getCooldownLeft() {
        return Math.max(0, server.cooldownUntil - System.currentTimeMillis());
    }
}
