/*
 * Binds a RatingBar to a Float value and reports each rating change to one listener.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.widget.RatingBar;

import app.taxi.core.ui.widget.ValueView;

import java.util.function.Consumer;

/** A rating bar: the value is its rating, the listener gets each rating picked. */
public class RatingBarBinding extends ProgressBinding<RatingBar> implements ValueView<Float> {
    public RatingBarBinding(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(Float value) {
        // The Float is unboxed here, so a null value is not allowed.
        view.setRating(value);
    }

    @Override
    public void setListener(Consumer<Float> listener) {
        // fromUser is ignored, so ratings written by setValue also reach the listener.
        view.setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.accept(rating));
    }
}
