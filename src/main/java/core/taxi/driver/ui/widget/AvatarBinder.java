/*
 * Adapts a UserAvatarView to AvatarWidget, passing photo, rating and enabled state straight
 * through. Hiding uses GONE, so a hidden avatar takes no layout space.
 */
package core.taxi.driver.ui.widget;

import com.lanviren.taxi.driver.widget.UserAvatarView;

import core.taxi.common.ui.widget.AvatarWidget;

import lib.common.ui.ViewVisibility;

/** Puts a person's photo and rating into a UserAvatarView. */
public class AvatarBinder implements AvatarWidget {
    public final UserAvatarView view;

    public AvatarBinder(UserAvatarView view) {
        this.view = view;
    }

    @Override
    public void setValue(String photo) {
        view.setPhoto(photo);
    }

    /**
     * The boxed rating is passed on as it is, null included.
     */
    @Override
    public void setRating(Float rating) {
        view.setRating(rating);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(view, visible);
    }
}
