package dispatch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the taxi company's dispatch server, which can't be had here. It keeps what it is
 * given and answers from that; nothing in it is made up.
 */
public class DispatchServer {
    /** The trip the driver is on, if any. */
    public Order currentTrip;
    public final List<Order> history = new ArrayList<>();
    public final List<Order> scheduled = new ArrayList<>();

    /** Scheduled jobs: the driver accepts (refused if taken), gives back, defers or starts one. */
    public void acceptScheduled(Order job) {
        if (job.taken) throw new IllegalStateException("This job has already been taken by another driver.");
        job.accepted = true;
    }

    public void cancelScheduled(Order job) {
        job.accepted = false;
    }

    public void deferScheduled(Order job) {
        job.deferred = true;
    }

    public void startScheduled(Order job) {
        scheduled.remove(job);
        currentTrip = job;
    }

    /** The trips on which the driver asked for help (SOS), by id. */
    public final List<Long> sosAlerts = new ArrayList<>();

    /** Cards the server refuses to charge. */
    public final Set<String> refusedCards = new HashSet<>();

    /** Settles the order's fare the given way; a refused card is not charged. */
    public boolean pay(Order order, String method) {
        if ("CARD".equals(method) && refusedCards.contains(order.card)) return false;
        order.paidBy = method;
        return true;
    }

    /** The driver's wallet. */
    public final List<Card> cards = new ArrayList<>();
    /** The page where the driver adds a card, if the server gives one. */
    public String addCardUrl;
    public final List<Subscription> subscriptions = new ArrayList<>();
    /** The verification code it sent the driver, and whether by e-mail (else by SMS). */
    public String code;
    public boolean codeByEmail;
    /** The page of the terms the driver accepts with the code. */
    public String termsUrl;
    /** How often it was asked to send the code again. */
    public int resends;
    /** Whether the driver is signed in: a right code signs in. */
    public boolean signedIn;
    /** The driver's photo, the car's and the documents', as uris. */
    public String driverPhoto;
    public String carPhoto;
    public String documentPhoto;

    public void resendCode() {
        resends++;
    }

    /** One page of the history, as the server answers it: empty past its end. */
    public List<Order> historyPage(int page, int size) {
        int from = Math.min(page * size, history.size());
        return new ArrayList<>(history.subList(from, Math.min(from + size, history.size())));
    }

    /** The driver's status, working radius in km, and whether he gets future orders while off line. */
    public boolean online;
    public int workingRadius;
    public boolean futureOrders;
    /** The bounds and the step of the driver's working radius, in km. */
    public int minRadius;
    public int maxRadius;
    public int radiusStep;
    /** The channels whose orders the driver gets. */
    public final List<String> channels = new ArrayList<>();
    /** A cooldown the driver is in: its title and its end, milliseconds of the clock. */
    public String cooldownTitle;
    public long cooldownUntil;
    public String emergencyNumber;
    /** The driver's shift so far. */
    public long shiftMinutes;
    public int shiftRides;
    public double shiftKm;
    public double shiftEarned;
}
