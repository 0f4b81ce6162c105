package core.taxi.common.ui.widget;

import app.taxi.core.ui.widget.Widget;

/** A widget that shows a list, given whole as its value. */
public interface ListWidget<T> extends Widget<T> {
}
