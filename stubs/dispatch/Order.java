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
}
