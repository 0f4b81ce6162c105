package core.taxi.driver.state.app;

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

    /** A page of past orders; the answer comes later, as from the network. */
    public void recentJobs(int page, int size, java.util.function.Consumer<java.util.List<dispatch.Order>> reply) {
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(() -> reply.accept(server.historyPage(page, size)));
    }

    /** The past order with this id, or null. */
    public dispatch.Order recentOrder(long id) {
        for (dispatch.Order order : server.history) if (order.id == id) return order;
        return null;
    }
}
