/*
 * A factory for a screen's presenter; BaseActivity calls it from onCreate.
 */
package app.taxi.core.ui.screen;

import android.app.Activity;

import app.taxi.core.ui.common.presenter.Presenter;

/** Makes the presenter that belongs to a screen. */
public interface ChildManager {
    Presenter createPresenter(Activity screen);
}
