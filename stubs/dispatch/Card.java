package dispatch;

/** A payment card of the driver's wallet, as the dispatch server stand-in keeps it. */
public class Card {
    /** The card's kind, a WalletCard.CardType name: CREDIT_CARD or CASH. */
    public String type;
    /** As the driver sees it: the last four digits, the rest masked. */
    public String number;
    /** Month and year, MM/YY. */
    public String expiry;
    public boolean expired;
}
