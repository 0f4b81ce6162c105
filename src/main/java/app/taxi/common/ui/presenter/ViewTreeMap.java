/*
 * Start and stop hooks for one part of a screen, following the screen's lifecycle.
 */
package app.taxi.common.ui.presenter;

/** Drives one part of a screen; started and stopped with the screen. */
public interface ViewTreeMap {
    void onStart();

    void onStop();
}
