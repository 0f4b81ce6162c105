package core.taxi.driver.state.app;

import android.app.Activity;
import android.content.Context;

import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.core.ui.screen.ChildManager;

import dispatch.DispatchServer;

/**
 * The driver's session in memory, one for the app's process, and the one place that knows which
 * presenter belongs to which screen.
 */
public class DriverPaymentState implements ChildManager {
    private static DriverPaymentState current;

    public final Context app;
    public final DispatchServer server = new DispatchServer();
    public final DriverPaymentActor actor = new DriverPaymentActor(this);

    public DriverPaymentState(Context app) {
        this.app = app;
    }

    /** The session of the running app; a new app process starts a new one. */
    public static DriverPaymentState get(Context context) {
        Context app = context.getApplicationContext();
        if (current == null || current.app != app) current = new DriverPaymentState(app);
        return current;
    }

    @Override
    public Presenter createPresenter(Activity screen) {
        return new Presenter();
    }

    /** The main screen's session: the status and whether a change of it waits for the server. */
    public boolean online;
    public boolean statusPending;
    /** The working radius in km, the map layers shown and the future orders setting. */
    public int workingRadius;
    public boolean heatmap;
    public boolean drivers;
    public boolean traffic;
    public boolean futureOrders;
}
