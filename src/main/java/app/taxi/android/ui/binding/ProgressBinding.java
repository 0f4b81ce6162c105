/*
 * The root of the bindings: it holds one view, either found by id in an activity or parent view or
 * given directly, and shows, hides or enables that view.
 */
package app.taxi.android.ui.binding;

import android.app.Activity;
import android.view.View;

import app.taxi.core.ui.widget.CollapsiblePanel;

import lib.common.ui.ViewVisibility;

/** Shows or hides one view, found in an activity or a parent view, or given. */
public class ProgressBinding<V extends View> implements CollapsiblePanel {
    /**
     * Final, so each binding stays tied to one view for its whole life.
     */
    public final V view;

    public ProgressBinding(V view) {
        this.view = view;
    }

    public ProgressBinding(Activity activity, int id) {
        // The view must already exist in the activity's layout when this runs, which in practice
        // means after setContentView.
        this(activity.<V>findViewById(id));
    }

    public ProgressBinding(View parent, int id) {
        this(parent.<V>findViewById(id));
    }

    @Override
    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(view, visible);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
