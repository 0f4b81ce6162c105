/*
 * Presenter for the trip screen that creates the screen's cards and map presenters on first start
 * and forwards every start and stop to both.
 */
package app.taxi.driver.view.contract.screen;

import app.taxi.common.ui.presenter.ViewTreeMap;
import app.taxi.core.ui.common.presenter.Presenter;

/** The trip screen's presenter: it runs the screen's cards and map presenters. */
public class DriverOnTheWayPresenter extends Presenter {
    public final DriverOnTheWayScreen screen;
    public DriverOnTheWayScreen.CardsPresenter cards;
    public ViewTreeMap map;

    public DriverOnTheWayPresenter(DriverOnTheWayScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        // Both are created together on the first start only, then reused on later starts.
        if (cards == null) {
            cards = screen.createCardsPresenter();
            map = screen.createMapPresenter();
        }
        cards.onStart();
        map.onStart();
    }

    @Override
    public void onStop() {
        // Must follow onStart; before the first start both children are still null.
        cards.onStop();
        map.onStop();
    }
}
