package app.taxi.driver.view.contract.profile;

import app.taxi.core.ui.screen.ActivityContract;

/** The profile menu: its presenter fills the widgets the screen holds. */
public interface DriverProfileView {
    /** The presenter side. */
    interface Callback extends ActivityContract.Callback<Object> {
    }
}
