package app.taxi.core.ui.common.presenter;

import app.taxi.core.ui.screen.ActivityContract;

import lib.taxi.app.base.activity.drawable.TitleDrawable;

/** Drives a screen: fills its widgets while it is started. */
public class Presenter implements ActivityContract.Callback<Object>, ActivityContract.Params {
    public final TitleDrawable titleDrawable = new TitleDrawable();

    public void onStart() {
    }

    public void onStop() {
    }
}
