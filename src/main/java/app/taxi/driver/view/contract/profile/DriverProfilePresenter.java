/*
 * Presenter for the driver's profile menu. On start it gives five of the screen's buttons a label
 * and a click action. Three open the driver, car and document photos named by the dispatch server,
 * one opens the subscription details, and the toolbar's right button signs out. The actor is the
 * screen's actor cast to DriverPaymentActor, so the screen must hand out that type.
 */
package app.taxi.driver.view.contract.profile;

import android.content.Intent;

import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.driver.view.contract.image.ViewImageContract;

import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;
import com.lanviren.taxi.newdriver.view.DriverSubscriptionDetailsActivity;
import com.lanviren.taxi.newdriver.view.DriverViewImageActivity;

import core.taxi.driver.state.app.DriverPaymentActor;

import dispatch.DispatchServer;

import mx.com.kar.conductor.R;

/** Labels the profile menu's buttons and opens what each one names. */
public class DriverProfilePresenter extends Presenter implements DriverProfileView.Callback {
    public final DriverProfileActivity<?, ?> screen;
    public final DriverPaymentActor actor;

    public DriverProfilePresenter(DriverProfileActivity<?, ?> screen) {
        this.screen = screen;
        // The cast throws ClassCastException when the screen's actor is any other type.
        actor = (DriverPaymentActor) screen.getActor();
    }

    @Override
    public void onStart() {
        DispatchServer server = actor.server;
        // The photo lambdas read the server's fields when clicked, not when bound, so a photo URI
        // changed after start is still the one opened.
        button(screen, screen.infoButton, R.string.Profile_Info, () -> showImage(server.driverPhoto));
        button(screen, screen.carButton, R.string.Profile_Car, () -> showImage(server.carPhoto));
        button(screen, screen.documentsButton, R.string.Profile_Documents, () -> showImage(server.documentPhoto));
        button(screen, screen.workProfileButton, R.string.Profile_WorkProfile, () -> screen.startActivity(new Intent(screen, DriverSubscriptionDetailsActivity.class)));
        button(screen, screen.rightButton, R.string.Profile_SignOut, this::signOut);
    }

    /**
     * The URI travels as the ViewImageContract.IMAGE extra; a null URI is passed on as is.
     */
    public void showImage(String uri) {
        screen.startActivity(new Intent(screen, DriverViewImageActivity.class).putExtra(ViewImageContract.IMAGE, uri));
    }

    /** Signs the driver out at the server, then leaves for the code screen in a new task. */
    public void signOut() {
        // The progress bar stays visible from the request until the deferred answer runs.
        screen.progressBar.setVisible(true);
        actor.signOut(() -> {
            screen.progressBar.setVisible(false);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the code screen cannot
            // return to the signed-out profile.
            screen.startActivity(new Intent(screen, DriverSmsCodeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
    }
}
