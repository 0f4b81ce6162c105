/*
 * A generic text binding that adds setValue on top of the visibility and enabled handling of
 * ProgressBinding.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.taxi.core.ui.widget.Widget;

/** Writes the presenter's text into a TextView. */
public class TextBinding<V extends View> extends ProgressBinding<V> implements Widget<String> {
    public TextBinding(V view) {
        super(view);
    }

    public TextBinding(Activity activity, int id) {
        super(activity, id);
    }

    public TextBinding(View parent, int id) {
        super(parent, id);
    }

    /**
     * The view must be a TextView at run time, because setValue casts it; a null value leaves the
     * field empty.
     */
    @Override
    public void setValue(String value) {
        ((TextView) view).setText(value);
    }
}
