/*
 * Runs the wallet screen from the actor's server data. start asks the view to add one card per
 * server card. The view answers each addCard with cardAdded, which reads the card held in offered
 * and records it in shown, so shown mirrors the screen's card order. Expansion is tracked by card.
 * Deleting removes the card from shown at once and from the view only when the actor reports back.
 */
package app.taxi.driver.feature.wallet.screen;

import android.content.Intent;
import android.net.Uri;
import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.driver.feature.card.CardView;
import app.taxi.driver.feature.wallet.card.WalletCard;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;
import core.taxi.driver.state.app.DriverPaymentActor;
import dispatch.Card;
import java.util.ArrayList;
import java.util.List;
import mx.com.kar.conductor.R;

/** Shows the server's cards, expands one at a time, deletes through the actor. */
public class WalletPresenter extends Presenter implements WalletContract.Callback {
    public final DriverWalletActivity<?, ?, ?> screen;
    public final DriverPaymentActor actor;
    /** The cards that got a view, in the screen's order. */
    public final List<Card> shown = new ArrayList<>();
    /**
     * The card being added; cardAdded reads it, so it must be set before each addCard call.
     */
    public Card offered;
    /**
     * The card that is expanded now, or null. It is kept as a card rather than a position so it
     * stays correct when positions shift.
     */
    public Card expanded;

    public WalletPresenter(DriverWalletActivity<?, ?, ?> screen, DriverPaymentActor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public void start(WalletContract view) {
        // Restarting rebuilds the list from scratch.
        shown.clear();
        expanded = null;
        for (Card card : actor.server.cards) {
            offered = card;
            // shown.size() works as an append position because cardAdded grows shown by one before
            // the next step. valueOf throws if card.type names no CardType.
            view.addCard(shown.size(), WalletCard.CardType.valueOf(card.type));
        }
        view.setTitle(screen.getString(R.string.Wallet_Title));
        view.setAddButtonVisible(actor.server.addCardUrl != null);
        // Refreshes the empty text and the expired button for the cards just added.
        progressDismissed();
    }

    @Override
    public void cardAdded(int position, CardView card) {
        shown.add(position, offered);
        card.setCard(offered.number, offered.expiry, offered.expired);
    }

    @Override
    public void select(int position) {
        // Selecting the card that is already expanded passes null, which collapses it; any other
        // card gets expanded.
        screen.setSelectedCard(shown.get(position) == expanded ? null : position);
    }

    @Override
    public void expanded(int position) {
        expanded = shown.get(position);
    }

    @Override
    public void collapsed(int position) {
        expanded = null;
    }

    @Override
    public void delete(WalletContract view, int position) {
        view.setProgressVisible(true);
        // The card leaves shown before the server answers, so the positions after it shift at
        // once; the view keeps the card until the callback removes it.
        actor.deleteCard(shown.remove(position), () -> {
            view.removeCard(position);
            view.setProgressVisible(false);
        });
    }

    @Override
    public void add() {
        screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actor.server.addCardUrl)));
    }

    @Override
    public void removeExpired() {
        // Working from the end keeps the lower indices valid. For example, with A and C expired in
        // A,B,C, index 2 is deleted first, then index 0.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).expired) delete(screen, i);
        }
    }

    /** Updates the texts that follow the cards. */
    @Override
    public void progressDismissed() {
        long expired = shown.stream().filter(card -> card.expired).count();
        // Null hides the empty text whenever at least one card is shown.
        screen.setEmptyText(shown.isEmpty() ? screen.getString(R.string.Wallet_Empty) : null);
        screen.setExpiredButtonVisible(expired > 0);
        // The count of expired cards is the format argument, passed as a long.
        screen.setExpiredButtonText(screen.getString(R.string.Wallet_Remove_Expired, expired));
    }

    @Override
    public void back() {
        screen.finish();
    }
}
