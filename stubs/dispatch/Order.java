package dispatch;

import java.util.ArrayList;
import java.util.List;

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
    public String status;
    public String paymentStatus;
    public double tips;
    public double extras;
    public double cancellationFee;
    /** The fees charged on the order, by name. */
    public final java.util.Map<String, Double> fees = new java.util.LinkedHashMap<>();
}
