/*
 * The registration-completed screen, which exposes its toolbar navigation button so the presenter
 * can wire it and hide it.
 */
package core.taxi.driver.ui.contract.registration;

import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.widget.ActionButton;

/** The registration-completed screen; the presenter reaches its toolbar navigation button here. */
public interface RegistrationContract {
    ActionButton navigationButton();

    /** The presenter side. */
    interface Callback extends ActivityContract.Callback<Object> {
    }
}
