/*
 * Sets the cards view's height to the map touch layout's current height and asks for a new layout.
 * It must run after that layout has been measured, or the height it reads is zero.
 */
package lib.taxi.app.view.main;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

/** In landscape: keeps the cards within the height of the map touch layout. */
public class CardsPositionAction implements Runnable {
    public final DriverMainActivity activity;
    public final View cards;

    public CardsPositionAction(DriverMainActivity activity, View cards) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public void run() {
        cards.getLayoutParams().height = activity.mapTouchLayout.getHeight();
        cards.requestLayout();
    }
}
