package app.taxi.core.ui.screen;

/** What a screen and its presenter share. */
public interface ActivityContract {
    /** The presenter side of a screen. */
    interface Callback<T> {
    }

    /** What a screen is opened with. */
    interface Params {
    }
}
