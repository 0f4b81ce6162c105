package lib.taxi.app.logic.screen;

import app.taxi.core.ui.screen.ActivityContract;

/** The presenter side of the main screen. */
public interface DriverMainScreen extends ActivityContract.Callback<Object> {
}
