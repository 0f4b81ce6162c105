/*
 * Shows the actor's scheduled job and turns button presses into actor calls. onStart closes the
 * screen if there is no job; otherwise it fills the widgets, wires the buttons, draws the route,
 * renders the current state with show, and starts the inactivity timer. Accept and give back go
 * through call, which renders again and shows a notice on success, or shows the error. seeLater
 * and start hand the job to the actor and close the screen. A main-thread Handler runs seeLater
 * after TIMEOUT without a touch, and onStop cancels it and stops the timeline.
 */
package core.taxi.driver.ui.contract.scheduledjob;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.common.presenter.Presenter;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverScheduledJobActivity;

import core.taxi.driver.ui.adapter.AddressesAdapter;

import dispatch.Order;

import java.text.DateFormat;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import mx.com.kar.conductor.R;

/** Shows the actor's scheduled job and runs its actions; left untouched a while, it is left for later. */
public class ScheduledJobPresenter extends Presenter implements ScheduledJobContract.Callback, AddressesAdapter.Source {
    public final DriverScheduledJobActivity screen;
    /** Milliseconds without a touch before the job is left for later. */
    public static final int TIMEOUT = 60_000;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks matches exactly what postDelayed queued.
     */
    public final Runnable timeout = this::seeLater;
    /**
     * Null before onStart, and stays null when the actor has no scheduled job.
     */
    public Order job;

    public ScheduledJobPresenter(DriverScheduledJobActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        // Read again on each start, so the screen follows the actor's latest job.
        job = screen.getActor().scheduledJob();
        if (job == null) {
            // Returning early skips the timer, so onStop has nothing to cancel, and with job null
            // it leaves the timeline alone.
            screen.finish();
            return;
        }
        screen.startButton().setValue(text(R.string.Scheduled_Start));
        screen.acceptButton().setOnClick(() -> call(() -> screen.getActor().acceptScheduledJob(job), R.string.Scheduled_Accepted));
        button(screen, screen.cancelButton(), R.string.Scheduled_GiveBack, () -> call(() -> screen.getActor().cancelScheduledJob(job), R.string.Scheduled_Cancelled));
        screen.seeLaterButton().setOnClick(this::seeLater);
        // The back arrow just closes the screen; unlike the Later buttons it does not call
        // seeLater.
        screen.toolbar.setNavigationOnClickListener(v -> screen.finish());
        screen.startButton().setOnClick(this::start);
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        button(screen, screen.callButton(), R.string.Scheduled_Call, () -> screen.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + job.passengerPhone))));
        button(screen, screen.messageButton(), R.string.Scheduled_Message, () -> screen.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + job.passengerPhone))));
        screen.date().setValue(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(job.time));
        // The hint names the device's default time-zone id, the zone in which the date above is
        // formatted.
        screen.localTimeHint().setValue(screen.getString(R.string.Scheduled_LocalTimeHint, TimeZone.getDefault().getID()));
        screen.cost().setValue(money(screen, job.cost));
        screen.costType().setValue(text(job.fixedPrice ? R.string.Scheduled_FixedPrice : R.string.Scheduled_Meter));
        screen.channelInfo().setValue(job.channel);
        screen.messageText().setValue(job.message);
        screen.passengerName().setValue(job.passengerName);
        screen.avatar().setValue(job.passengerPhoto);
        screen.avatar().setRating(job.passengerRating);
        screen.refresh();
        screen.addMapAction(map -> map.drawRoute(job.stops));
        show();
        // Starts the inactivity timer for the first time.
        onTouch();
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(timeout);
        // The timeline is touched only when a job exists, matching the early return in onStart.
        if (job != null) screen.timeLine().stop();
    }

    /** Shows the job as an offer, an accepted job or a job due to start. */
    public void show() {
        // due needs an accepted job and the current time at or past dueTime. For example, an
        // accepted job due at 10:00 shows as accepted at 9:59 and as due from 10:00 on. It is
        // checked only when show runs, not on a timer.
        boolean accepted = job.accepted, due = accepted && System.currentTimeMillis() >= job.dueTime;
        screen.title().setValue(text(due ? R.string.Scheduled_TitleDue
            : accepted ? R.string.Scheduled_TitleAccepted : R.string.Scheduled_TitleOffer));
        screen.rightButton().setValue(text(accepted ? R.string.Scheduled_Close : R.string.Scheduled_Later));
        // Once accepted, the right button only closes the screen; before that it leaves the job
        // for later, as the timeout does.
        screen.rightButton().setOnClick(accepted ? screen::finish : this::seeLater);
        screen.passengerInfoWidget().setVisible(accepted);
        screen.acceptButton().setVisible(!accepted);
        screen.seeLaterButton().setVisible(!accepted);
        screen.cancelButton().setVisible(accepted);
        screen.startButton().setVisible(due);
        screen.timeLine().setVisible(due);
        // The timeline counts down from dueTime to startDeadline.
        if (due) screen.timeLine().start(job.dueTime, job.startDeadline, true);
    }

    /** Asks the actor; shows the notice, or the server's refusal as an error. */
    public void call(Runnable request, int notice) {
        // Only IllegalStateException is caught, and its message is shown as the error.
        // Re-rendering and the notice happen only when the request returns normally.
        try {
            request.run();
            show();
            screen.showMessage(text(notice));
        } catch (IllegalStateException e) {
            screen.showError(e.getMessage());
        }
    }

    /**
     * Runs from the Later buttons and from the inactivity timeout, and closes the screen
     * afterwards.
     */
    public void seeLater() {
        screen.getActor().seeScheduledJobLater(job);
        screen.finish();
    }

    /**
     * The actor is told first, then the on-the-way screen opens and this one closes.
     */
    public void start() {
        screen.getActor().startScheduledJob(job);
        screen.startActivity(new Intent(screen, DriverOnTheWayActivity.class));
        screen.finish();
    }

    @Override
    public void onTouch() {
        // Removing before posting keeps at most one timeout pending, so each touch restarts the
        // full minute.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, TIMEOUT);
    }

    @Override
    public List<String> getAddresses() {
        // Guards calls that come before onStart or after it found no job.
        return job == null ? Collections.emptyList() : job.stops;
    }

    public String text(int id) {
        return screen.getString(id);
    }
}
