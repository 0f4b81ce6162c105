/*
 * A text binding whose style follows a StatefulWidget state. Subclasses map each state to a text
 * appearance resource, which setState applies through the compat helper so it also works on older
 * platform levels.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.taxi.common.ui.widget.StatefulWidget;

/** A text drawn in the text style its state calls for. */
public abstract class StyledTextBinding extends TextBinding<TextView> implements StatefulWidget {
    public StyledTextBinding(Activity activity, int id) {
        super(activity, id);
    }

    /** The style resource for the state. */
    public abstract int getTextStyle(StatefulWidget.State state);

    @Override
    public void setState(StatefulWidget.State state) {
        // Each call replaces the whole text appearance.
        TextViewCompat.setTextAppearance(view, getTextStyle(state));
    }
}
