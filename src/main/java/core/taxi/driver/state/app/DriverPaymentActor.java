/*
 * Facade the presenters call for session work, backed by the dispatch server object held in the
 * state. Reads and plain updates act on the server's fields at once. Calls that stand for network
 * replies defer their effect through reply, so their callbacks run on a later turn of the main
 * looper. These are payment, card deletion, code check, sign-out, going online and history pages.
 * The trip methods act on server.currentTrip and need a current trip.
 */
package core.taxi.driver.state.app;

import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.screen.ActorContract;

import dispatch.Card;
import dispatch.DispatchServer;
import dispatch.Order;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** What presenters call to read and change the session; it asks the dispatch server. */
public class DriverPaymentActor implements ActorContract {
    public final DriverPaymentState state;
    public final DispatchServer server;

    public DriverPaymentActor(DriverPaymentState state) {
        this.state = state;
        this.server = state.server;
    }

    /** An accepted job due to start, else the first neither accepted nor deferred, else the first, or null. */
    public Order scheduledJob() {
        // Example: A accepted but not yet due, B deferred, C new gives C; once A's due time
        // passes, A wins.
        for (Order job : server.scheduled) if (job.accepted && System.currentTimeMillis() >= job.dueTime) return job;
        for (Order job : server.scheduled) if (!job.accepted && !job.deferred) return job;
        // Reached only when every job is accepted but not due, or deferred; an empty list gives
        // null.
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

    /** The current trip's stops; none without a trip. */
    public List<String> getAddresses() {
        return server.currentTrip == null ? Collections.emptyList() : server.currentTrip.stops;
    }

    /** Where the driver goes next: the pickup, then, with the passenger on board, the last stop. */
    public String getNextStop() {
        List<String> stops = getAddresses();
        // Example: stops [pickup, mid, dropoff] give pickup before STARTED and dropoff from
        // STARTED on. Needs a current trip with at least one stop.
        return stops.get(server.currentTrip.stage < Order.STARTED ? 0 : stops.size() - 1);
    }

    /** Moves the current trip on to its next stage. */
    public void advanceTrip() {
        // Stages are ints compared against Order.STARTED; each call moves exactly one stage.
        server.currentTrip.stage++;
    }

    /** Ends the current trip before pickup. */
    public void cancelTrip() {
        // Afterwards getAddresses returns the empty list, and the other trip methods need a new
        // trip.
        server.currentTrip = null;
    }

    /** Asks the dispatch for help on the current trip. */
    public void sendSos() {
        server.sosAlerts.add(server.currentTrip.id);
    }

    /** Pays the current trip the given way; done gets, on a later turn, whether it was settled. */
    public void pay(String method, Consumer<Boolean> done) {
        // server.pay itself runs inside the deferred answer, so the payment happens on the later
        // turn, not during this call.
        reply(() -> done.accept(server.pay(server.currentTrip, method)));
    }

    /** Sends the driver's rating of the current trip's passenger. */
    public void ratePassenger(float rating) {
        // Applied at once, not deferred like the other server answers.
        server.currentTrip.ratingByDriver = rating;
    }

    /** Asks the server to delete the card from the wallet; done runs once it has answered. */
    public void deleteCard(Card card, Runnable done) {
        reply(() -> {
            // Removal and done both run on the later turn; until then the card stays in the
            // server's list.
            server.cards.remove(card);
            done.run();
        });
    }

    /** Runs the server's answer on the main thread after the current step, as a reply would come. */
    public void reply(Runnable answer) {
        // Every call posts to the same main queue, so answers run in the order they were asked
        // for.
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The length of the code the server sent; 0 when it sent none. */
    public int codeLength() {
        // Example: a six-character code gives 6.
        return server.code == null ? 0 : server.code.length();
    }

    /** Asks the server whether the code is the one it sent; a right one signs the driver in. */
    public void checkCode(String code, Consumer<Boolean> answer) {
        reply(() -> {
            // A null code argument throws here, on the later turn; when the server holds no code,
            // nothing matches.
            boolean right = code.equals(server.code);
            // Only a match changes signedIn; a wrong code leaves it as it was.
            if (right) server.signedIn = true;
            answer.accept(right);
        });
    }

    public void resendCode() {
        server.resendCode();
    }

    public void signOut(Runnable done) {
        reply(() -> {
            server.signedIn = false;
            done.run();
        });
    }

    /** Asks the server to put the driver on or off line; done runs once it has answered. */
    public void setOnline(boolean online, Runnable done) {
        // statusPending stays true from this call until the answer runs, so readers of the state
        // can see a switch in flight.
        state.statusPending = true;
        reply(() -> {
            server.online = online;
            state.statusPending = false;
            done.run();
        });
    }

    /** A page of past orders; the answer comes later, as from the network. */
    public void recentJobs(int page, int size, Consumer<List<Order>> answer) {
        // The page is read when the answer runs, not when it is asked for.
        reply(() -> answer.accept(server.historyPage(page, size)));
    }

    /** The past order with this id, or null. */
    public Order recentOrder(long id) {
        // Linear scan; the first order with a matching id wins.
        for (Order order : server.history) if (order.id == id) return order;
        return null;
    }

    /** Whether the working radius can take that many steps within the server's bounds. */
    public boolean canStepRadius(int steps) {
        // Example: radius 5, step 2, bounds 1 to 9: two steps give 9 and are allowed; three give
        // 11 and are refused.
        int radius = server.workingRadius + steps * server.radiusStep;
        return radius >= server.minRadius && radius <= server.maxRadius;
    }

    public void stepRadius(int steps) {
        // Takes the whole move or none; it never clamps to a bound.
        if (canStepRadius(steps)) server.workingRadius += steps * server.radiusStep;
    }

    /** Tells the server whether the driver gets future orders while off line. */
    public void setFutureOrders(boolean on) {
        server.futureOrders = on;
    }

    /** Milliseconds left of the cooldown; 0 when there is none. */
    public long getCooldownLeft() {
        // Example: cooldown ending at 10000 with the clock at 7000 gives 3000; a past end gives 0
        // rather than a negative value.
        return Math.max(0, server.cooldownUntil - System.currentTimeMillis());
    }
}
