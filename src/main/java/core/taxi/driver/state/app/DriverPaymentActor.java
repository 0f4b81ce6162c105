package core.taxi.driver.state.app;

import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.screen.ActorContract;

import dispatch.DispatchServer;

import java.util.function.Consumer;

/** What presenters call to read and change the session; it asks the dispatch server. */
public class DriverPaymentActor implements ActorContract {
    public final DriverPaymentState state;
    public final DispatchServer server;

    public DriverPaymentActor(DriverPaymentState state) {
        this.state = state;
        this.server = state.server;
    }

    /** Pays the current trip the given way; done gets, on a later turn, whether it was settled. */
    public void pay(String method, Consumer<Boolean> done) {
        new Handler(Looper.getMainLooper()).post(() -> done.accept(server.pay(server.currentTrip, method)));
    }

    /** Sends the driver's rating of the current trip's passenger. */
    public void ratePassenger(float rating) {
        server.currentTrip.ratingByDriver = rating;
    }
}
