package dispatch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An order as the dispatch server stand-in keeps it: a trip, past, current or scheduled. */
public class Order {
    public long id;
    /** Pickup time, milliseconds of the clock. */
    public long time;
    public String passengerName;
    public String passengerPhone;
    public String passengerPhoto;
    public Float passengerRating;
    public String message;
    public final List<String> stops = new ArrayList<>();
    public double distanceKm;
    public long durationMin;
    public double cost;
    public boolean fixedPrice;
    public String channel;
    /** Scheduled: taken by this driver; by another (refused); left for later. */
    public boolean accepted, taken, deferred;
    /** Scheduled: clock times from which the driver can, and by which he must, start it. */
    public long dueTime, startDeadline;
    /** Stages of a trip: on the way to the pickup, arrived there, passenger on board, finished. */
    public static final int ON_THE_WAY = 0, ARRIVED = 1, STARTED = 2, FINISHED = 3;
    public int stage;
    /** What the dispatch tells the driver about the trip, and what it warns of; none if null. */
    public String status;
    public String warning;
    /** What the passenger wrote to the driver. */
    public String passengerMessage;
    /** The expected duration and cost of the trip; the taximeter shows red past them. */
    public long expectedMin;
    public double expectedCost;
    /** How the passenger pays: "CARD" or "CASH". */
    public String paymentType;
    public String card;
    public double flagDownFee;
    public double discount;
    public double tips;
    public String service;
    public String extraInfo;
    public String extraField;
    /** How the fare was settled ("CARD", "CASH", "TERMINAL"); null while unpaid. */
    public String paidBy;
    public Float ratingByDriver;
    public String paymentStatus;
    public double extras;
    public double cancellationFee;
    /** The fees charged on the order, by name. */
    public final Map<String, Double> fees = new LinkedHashMap<>();
}
