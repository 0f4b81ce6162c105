package dispatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the taxi company's dispatch server, which can't be had here. It keeps what it is
 * given and answers from that; nothing in it is made up.
 */
public class DispatchServer {
    /** The trip the driver is on, if any. */
    public Order currentTrip;
    public final List<Order> history = new ArrayList<>();
    public final List<Order> scheduled = new ArrayList<>();

    /** The verification code it sent the driver, and whether by e-mail (else by SMS). */
    public String code;
    public boolean codeByEmail;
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
}
