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

    void start(String... cards) {
        for (String c : cards) {
            Card card = new Card();
            card.type = c.startsWith("$") ? "CASH" : "CREDIT_CARD";
            card.number = c;
            card.expired = c.endsWith("x");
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

    void click(int i, int id) {
        card(i).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsCreditCardsStacked() {
        server.addCardUrl = "https://pay.example/add";
        start("$", "1111", "2222", "333x");
        assertEquals(3, a.contentLayout.getChildCount());
        assertEquals("•••• 2222", ((TextView) card(1).findViewById(R.id.card_number)).getText().toString());
        assertEquals(0, lp(0).topMargin);
        assertEquals(a.overlapMargin, lp(1).topMargin);
        assertEquals(a.overlapMargin, lp(2).topMargin);
        assertEquals(View.GONE, card(1).findViewById(R.id.card_cover).getVisibility());
        assertEquals(View.VISIBLE, card(2).findViewById(R.id.card_cover).getVisibility());
        assertEquals("Wallet", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, a.emptyTextView.getVisibility());
        assertEquals("Remove expired cards (1)", a.expiredButton.getText().toString());

        a.addButton.performClick();
        assertEquals(server.addCardUrl, shadowOf(a).getNextStartedActivity().getDataString());
        a.expiredButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.contentLayout.getChildCount());
        assertEquals(3, server.cards.size());
        assertEquals(View.GONE, a.expiredButton.getVisibility());
    }

    @Test
    public void emptyWallet() {
        start("$");
        assertEquals(0, a.contentLayout.getChildCount());
        assertEquals("You have no cards yet", a.emptyTextView.getText().toString());
        assertEquals(View.VISIBLE, a.emptyTextView.getVisibility());
        assertEquals(View.GONE, a.addButton.getVisibility());
        assertEquals(View.GONE, a.expiredButton.getVisibility());
    }

    @Test
    public void selectingExpandsOneCard() {
        start("1", "2", "3");
        card(0).performClick();
        assertEquals(a.expandedMargin, lp(0).bottomMargin);
        card(1).performClick();
        assertEquals(0, lp(0).bottomMargin);
        assertEquals(a.expandedMargin, lp(1).bottomMargin);
        card(1).performClick();
        assertEquals(0, lp(1).bottomMargin);
        assertNull(a.expandedView);
        card(2).performClick();
        assertEquals(0, lp(2).bottomMargin);
        assertSame(card(2), a.expandedView);
        assertTrue(a.runningAnimators.isEmpty());
    }

    @Test
    public void deletingGoesThroughActorWithProgress() {
        start("1", "2x");
        card(1).performClick();
        click(1, R.id.card_cover_button);
        assertNull(a.expandedView);
        assertSame(a.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(a.progressDialog.isShowing());
        assertEquals("1", server.cards.get(0).number);
        click(0, R.id.card_delete);
        assertTrue(server.cards.isEmpty());
        assertEquals(View.VISIBLE, a.emptyTextView.getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
