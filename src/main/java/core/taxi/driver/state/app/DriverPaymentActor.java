package core.taxi.driver.state.app;

import app.taxi.core.ui.screen.ActorContract;

import dispatch.DispatchServer;
import dispatch.Order;

/** What presenters call to read and change the session; it asks the dispatch server. */
public class DriverPaymentActor implements ActorContract {
    public final DriverPaymentState state;
    public final DispatchServer server;

    public DriverPaymentActor(DriverPaymentState state) {
        this.state = state;
        this.server = state.server;
    }

    /** The first scheduled job, or null; the others act on a scheduled job. */
    public Order scheduledJob() {
        return server.scheduled.isEmpty() ? null : server.scheduled.get(0);
    }

    public void acceptScheduledJob(Order job) {
        server.acceptScheduled(job);
    }

    public void cancelScheduledJob(Order job) {
        server.cancelScheduled(job);
    }

    public void seeScheduledJobLater(Order job) {
        server.deferScheduled(job);
    }

    public void startScheduledJob(Order job) {
        server.startScheduled(job);
    }
}
