package app.taxi.driver.view.contract.image;

import app.taxi.core.ui.screen.ActivityContract;

/** The image viewer: it shows the image its intent names. */
public interface ViewImageContract {
    /** The intent extra with the image's uri. */
    String IMAGE = "image";

    /** The presenter side. */
    interface Callback extends ActivityContract.Callback<Object> {
    }
}
