package core.taxi.common.ui.widget;

import app.taxi.core.ui.widget.RatingView;

/** A passenger's photo and rating. */
public interface AvatarWidget extends RatingView {
}
