/*
 * A text field binding that adds a hint setter to TextBinding.
 */
package app.taxi.android.ui.widget;

import android.widget.TextView;

import app.taxi.android.ui.binding.TextBinding;

/** A text field: the presenter sets its text and its hint. */
public class ValueBinding<V extends TextView> extends TextBinding<V> {
    public ValueBinding(V view) {
        super(view);
    }

    public void setHint(String hint) {
        view.setHint(hint);
    }
}
