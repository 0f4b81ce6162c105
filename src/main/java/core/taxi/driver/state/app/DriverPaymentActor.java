package core.taxi.driver.state.app;

import app.taxi.core.ui.screen.ActorContract;

import dispatch.DispatchServer;

/** What presenters call to read and change the session; it asks the dispatch server. */
public class DriverPaymentActor implements ActorContract {
    public final DriverPaymentState state;
    public final DispatchServer server;

    public DriverPaymentActor(DriverPaymentState state) {
        this.state = state;
        this.server = state.server;
    }

    /** Asks the server to delete the card from the wallet. */
    public void deleteCard(dispatch.Card card) {
        server.cards.remove(card);
    }
}
