/*
 * Wires the main screen's exits when it is built. The toolbar's navigation icon opens the drawer,
 * its logo shows the presenter's title drawable, and four menu entries plus the scheduled
 * container each start an activity. Every opening closes the drawers first and starts the activity
 * by class. The controller reaches the trip screen and the dialer through the Navigation methods.
 */
package lib.taxi.app.view.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.taxi.core.ui.screen.ChildManager;
import app.taxi.driver.base.activity.BaseActivity;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverScheduledJobActivity;
import com.lanviren.taxi.newdriver.view.DriverSubscriptionDetailsActivity;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

import lib.taxi.api.ui.screen.Navigation;
import lib.taxi.app.view.contract.driver.DriverMainView;

import mx.com.kar.conductor.R;

/** The main screen's ways out: the side menu (from the toolbar, which shows the title), the scheduled panel, the trip, the phone. */
public class DriverNavigationBinder implements Navigation {
    public final Activity activity;
    public final DrawerLayout drawer;

    public DriverNavigationBinder(BaseActivity<?, ?, ?> activity, DriverMainView view, ChildManager helper) {
        this.activity = activity;
        // Views are looked up by id during construction, so the binder must be built after the
        // activity's content view is set.
        drawer = activity.findViewById(R.id.side_menu_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        // The toolbar shows the presenter's TitleDrawable as its logo, and the tests read the
        // title from that drawable's text.
        toolbar.setLogo(activity.presenter.titleDrawable);
        bind(R.id.side_menu_profile, DriverProfileActivity.class);
        bind(R.id.side_menu_recent_jobs, DriverRecentJobsActivity.class);
        bind(R.id.side_menu_wallet, DriverWalletActivity.class);
        bind(R.id.side_menu_subscriptions, DriverSubscriptionDetailsActivity.class);
        bind(R.id.main_scheduled_container, DriverScheduledJobActivity.class);
    }

    public void bind(int id, Class<?> screen) {
        activity.findViewById(id).setOnClickListener(v -> open(screen));
    }

    public void open(Class<?> screen) {
        // Closing the drawers first leaves the menu closed when the driver comes back to this
        // screen.
        drawer.closeDrawers();
        activity.startActivity(new Intent(activity, screen));
    }

    @Override
    public void openTrip() {
        open(DriverOnTheWayActivity.class);
    }

    @Override
    public void call(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the call itself needs no
        // permission; "911" becomes tel:911.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
