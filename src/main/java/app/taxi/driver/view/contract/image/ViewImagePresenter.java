/*
 * Hands the image uri from the intent's IMAGE extra to the screen's image binding on each start.
 * An intent without the extra passes null.
 */
package app.taxi.driver.view.contract.image;

import app.taxi.core.ui.common.presenter.Presenter;

import com.lanviren.taxi.newdriver.view.DriverViewImageActivity;

/** Shows the image the viewer's intent names. */
public class ViewImagePresenter extends Presenter implements ViewImageContract.Callback {
    public final DriverViewImageActivity screen;

    public ViewImagePresenter(DriverViewImageActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onStart() {
        screen.imageBinding.getValue().setValue(screen.getIntent().getStringExtra(ViewImageContract.IMAGE));
    }
}
