/*
 * Tests the wallet screen over the server's card list, which start() fills from short codes before
 * building the activity. The screen keeps one view per credit card in contentLayout, stacked with
 * overlapping top margins. lp() first advances the main looper one second so delayed margin
 * changes have run, then reads a card's layout params. Clicks on cards, their covers and delete
 * buttons go through the activity, and looper idles deliver the server calls' results.
 */
package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import core.taxi.driver.state.app.DriverPaymentState;
import dispatch.Card;
import dispatch.DispatchServer;
import java.time.Duration;
import mx.com.kar.conductor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverWalletActivityTest {
    DispatchServer server = DriverPaymentState.get(RuntimeEnvironment.getApplication()).server;
    DriverWalletActivity<?, ?, ?> a;

    /**
     * Cash cards get no view, so card indices count credit cards only: in
     * listShowsCreditCardsStacked, card(1) is 2222.
     */
    void start(String... numbers) { // "$": cash, "..x": expired
        for (String number : numbers) {
            Card card = new Card();
            card.type = number.equals("$") ? "CASH" : "CREDIT_CARD";
            card.number = number;
            card.expired = number.endsWith("x");
            server.cards.add(card);
        }
        a = Robolectric.buildActivity(DriverWalletActivity.class).setup().get();
    }

    View card(int i) {
        return a.contentLayout.getChildAt(i);
    }

    LinearLayout.LayoutParams lp(int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return (LinearLayout.LayoutParams) card(i).getLayoutParams();
    }

    @Test
    public void listShowsCreditCardsStacked() {
        server.addCardUrl = "https://pay.example/add";
        // Four cards, one cash: three views, the first with no top margin and each later one
        // overlapping the one above by overlapMargin.
        start("$", "1111", "2222", "333x");
        assertEquals(3, a.contentLayout.getChildCount());
        assertEquals("2222", ((TextView) card(1).findViewById(R.id.card_number)).getText().toString());
        assertEquals(0, lp(0).topMargin);
        assertEquals(a.overlapMargin, lp(1).topMargin);
        assertEquals("Wallet", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, a.emptyTextView.getVisibility());
        // The button counts expired cards, here only 333x.
        assertEquals("Remove expired cards (1)", a.expiredButton.getText().toString());
        a.addButton.performClick();
        assertEquals(server.addCardUrl, shadowOf(a).getNextStartedActivity().getDataString());
        // After the looper runs, the expired card is gone from the server: 4 cards become 3, the
        // cash one included.
        a.expiredButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, server.cards.size());
    }

    @Test
    public void selectingExpandsOneCard() {
        // Only one card is expanded at a time: clicking another collapses the first, and clicking
        // the open one collapses it and clears expandedView.
        start("1", "2", "3");
        card(0).performClick();
        assertEquals(a.expandedMargin, lp(0).bottomMargin);
        card(1).performClick();
        assertEquals(0, lp(0).bottomMargin);
        assertEquals(a.expandedMargin, lp(1).bottomMargin);
        card(1).performClick();
        assertEquals(0, lp(1).bottomMargin);
        assertNull(a.expandedView);
        // The last card gets no extra bottom margin even when clicked.
        card(2).performClick();
        assertEquals(0, lp(2).bottomMargin);
    }

    @Test
    public void deletingGoesThroughActorWithProgress() {
        // card(1) is the expired card 2x.
        start("1", "2x");
        card(1).performClick();
        // On the expanded card the cover click deletes it, showing progressDialog until the looper
        // runs the server call.
        card(1).findViewById(R.id.card_cover).performClick();
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertTrue(a.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.progressDialog.isShowing());
        // card_delete removes the remaining card; with none left the empty text shows.
        card(0).findViewById(R.id.card_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.cards.isEmpty());
        assertEquals(View.VISIBLE, a.emptyTextView.getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
