/*
 * Holds the card type enum. Its names must equal the server's card.type strings, because
 * WalletPresenter parses them with valueOf.
 */
package app.taxi.driver.feature.wallet.card;

/** A card of the driver's wallet. */
public final class WalletCard {
    private WalletCard() {
    }

    /** The kinds of card; the wallet shows credit cards only. */
    public enum CardType {
        CREDIT_CARD,
        CASH
    }
}
