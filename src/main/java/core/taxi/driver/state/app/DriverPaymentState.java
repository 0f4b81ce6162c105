/*
 * Keeps one driver session per application context and builds the presenter for each driver
 * screen. get hands out a cached instance and replaces it whenever the application context it is
 * called with differs from the cached one. Each session owns a DispatchServer and a
 * DriverPaymentActor that is given this state, plus plain flags for map layers and pending status
 * changes that any holder of the session can read and set. createPresenter looks only at the
 * concrete Activity class, and passes the shared actor to the wallet and subscription presenters.
 */
package core.taxi.driver.state.app;

import android.app.Activity;
import android.content.Context;

import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.core.ui.screen.ChildManager;
import app.taxi.driver.feature.wallet.screen.WalletPresenter;
import app.taxi.driver.view.contract.image.ViewImagePresenter;
import app.taxi.driver.view.contract.payment.DriverPaymentPresenter;
import app.taxi.driver.view.contract.paymentstatus.DriverPaymentStatusPresenter;
import app.taxi.driver.view.contract.profile.DriverProfilePresenter;
import app.taxi.driver.view.contract.screen.DriverOnTheWayPresenter;
import app.taxi.driver.view.contract.subscription.SubscriptionPresenter;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentOrderActivity;
import com.lanviren.taxi.newdriver.view.DriverRegistrationCompletedActivity;
import com.lanviren.taxi.newdriver.view.DriverScheduledJobActivity;
import com.lanviren.taxi.newdriver.view.DriverSubscriptionDetailsActivity;
import com.lanviren.taxi.newdriver.view.DriverViewImageActivity;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

import core.taxi.driver.ui.contract.recentjobs.RecentJobsPresenter;
import core.taxi.driver.ui.contract.recentorder.RecentOrderPresenter;
import core.taxi.driver.ui.contract.registration.RegistrationPresenter;
import core.taxi.driver.ui.contract.scheduledjob.ScheduledJobPresenter;

import dispatch.DispatchServer;

/**
 * The driver's session in memory, one for the app's process, and the one place that knows which
 * presenter belongs to which screen.
 */
public class DriverPaymentState implements ChildManager {
    /**
     * Cached session, compared by identity with the caller's application context on every get.
     */
    private static DriverPaymentState current;

    public final Context app;
    public final DispatchServer server = new DispatchServer();
    /**
     * Field initializers run before the constructor body, so the actor is built before app is
     * assigned.
     */
    public final DriverPaymentActor actor = new DriverPaymentActor(this);
    /** Whether the maps show the traffic layer. */
    public boolean trafficEnabled;
    /** Whether a change of the driver's status waits for the server. */
    public boolean statusPending;
    /** The map layers shown. */
    public boolean heatmap;
    /**
     * Whether the maps show the drivers layer, next to heatmap.
     */
    public boolean drivers;

    public DriverPaymentState(Context app) {
        this.app = app;
    }

    /** The session of the running app; a new app process starts a new one. */
    public static DriverPaymentState get(Context context) {
        // Using the application context keeps the session independent of any one Activity's
        // lifetime.
        Context app = context.getApplicationContext();
        // A different application context object discards the old session, together with its
        // server, actor and flags, and starts with all flags false.
        if (current == null || current.app != app) current = new DriverPaymentState(app);
        return current;
    }

    /**
     * The checks run in order and the first match wins, so a screen class that extends another
     * listed class must be tested before its parent. The casts with wildcards cover activity
     * classes that take type parameters. Any screen not listed gets a bare Presenter rather than
     * null. Only the wallet and subscription presenters get the actor here; the other presenters
     * reach it through their screen.
     */
    @Override
    public Presenter createPresenter(Activity screen) {
        if (screen instanceof DriverScheduledJobActivity) return new ScheduledJobPresenter((DriverScheduledJobActivity) screen);
        if (screen instanceof DriverOnTheWayActivity) return new DriverOnTheWayPresenter((DriverOnTheWayActivity) screen);
        if (screen instanceof DriverPaymentActivity) return new DriverPaymentPresenter((DriverPaymentActivity) screen);
        if (screen instanceof DriverPaymentStatusActivity) return new DriverPaymentStatusPresenter((DriverPaymentStatusActivity) screen);
        if (screen instanceof DriverWalletActivity) return new WalletPresenter((DriverWalletActivity<?, ?, ?>) screen, actor);
        if (screen instanceof DriverSubscriptionDetailsActivity) return new SubscriptionPresenter((DriverSubscriptionDetailsActivity) screen, actor);
        if (screen instanceof DriverProfileActivity) return new DriverProfilePresenter((DriverProfileActivity<?, ?>) screen);
        if (screen instanceof DriverViewImageActivity) return new ViewImagePresenter((DriverViewImageActivity) screen);
        if (screen instanceof DriverRegistrationCompletedActivity) return new RegistrationPresenter((DriverRegistrationCompletedActivity) screen);
        if (screen instanceof DriverRecentJobsActivity) return new RecentJobsPresenter((DriverRecentJobsActivity) screen);
        if (screen instanceof DriverRecentOrderActivity) return new RecentOrderPresenter((DriverRecentOrderActivity) screen);
        return new Presenter();
    }
}
