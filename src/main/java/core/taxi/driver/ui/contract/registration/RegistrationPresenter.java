/*
 * Fills the registration-completed screen and decides where each of its buttons leads. OK opens
 * the main screen and closes this one, and Exit closes the whole task. Switch Account signs the
 * driver out through the actor behind a progress dialog, then opens the SMS code screen in a fresh
 * task. setPending ties the dialog to the navigation button, so the driver cannot leave while the
 * sign-out is still running.
 */
package core.taxi.driver.ui.contract.registration;

import android.content.Intent;

import app.taxi.core.ui.common.presenter.Presenter;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverRegistrationCompletedActivity;
import com.lanviren.taxi.newdriver.view.DriverSmsCodeActivity;

import core.taxi.driver.state.app.DriverPaymentActor;

import mx.com.kar.conductor.R;

/** Shows the registration message and where each button leads. */
public class RegistrationPresenter extends Presenter implements RegistrationContract.Callback {
    public final DriverRegistrationCompletedActivity screen;
    public final DriverPaymentActor actor;

    public RegistrationPresenter(DriverRegistrationCompletedActivity screen) {
        this.screen = screen;
        // The actor is taken from the screen once, when the presenter is built.
        actor = screen.getActor();
    }

    @Override
    public void onStart() {
        screen.messageWidget.setValue(screen.getString(R.string.Registration_Completed_Message));
        button(screen, screen.okButtonWidget, R.string.Registration_Ok, () -> {
            screen.startActivity(new Intent(screen, DriverMainActivity.class));
            // Finishing keeps Back on the main screen from returning here.
            screen.finish();
        });
        // finishAndRemoveTask also removes the task from the recent apps list.
        button(screen, screen.exitButtonWidget, R.string.Registration_Exit, screen::finishAndRemoveTask);
        button(screen, screen.switchAccountButtonWidget, R.string.Registration_SwitchAccount, this::switchAccount);
        screen.navigationButton().setOnClick(screen::finish);
    }

    /** Signs the driver out at the server, blocking the screen meanwhile, then opens the code screen. */
    public void switchAccount() {
        setPending(true);
        actor.signOut(() -> {
            // The dialog is dismissed before the next screen opens, so it is not left showing.
            setPending(false);
            // NEW_TASK together with CLEAR_TASK drops every existing activity, so Back cannot lead
            // to screens from before sign-out.
            screen.startActivity(new Intent(screen, DriverSmsCodeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });
    }

    public void setPending(boolean pending) {
        if (pending) screen.progressDialog.show();
        else screen.progressDialog.dismiss();
        // The navigation button is hidden for exactly as long as the dialog is shown.
        screen.navigationButton().setVisible(!pending);
    }
}
