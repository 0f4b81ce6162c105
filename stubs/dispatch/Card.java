package dispatch;

/** A payment card of the driver's wallet, as the dispatch server stand-in keeps it. */
public class Card {
    public long id;
    /** The card's kind, a WalletCard.CardType name: CREDIT_CARD or CASH. */
    public String type;
    /** The last four digits. */
    public String number;
    public String holder;
    /** Month and year, MM/YY. */
    public String expiry;
    public boolean expired;
}
