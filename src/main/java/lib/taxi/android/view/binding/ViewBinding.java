/*
 * Wraps one view, either given or looked up by id, and passes enabling and visibility on to it;
 * subclasses build their own behaviour on the same target.
 */
package lib.taxi.android.view.binding;

import android.app.Activity;
import android.view.View;

import lib.common.ui.ViewVisibility;

/** The main screen's bindings: one target view, found in the activity or given. */
public class ViewBinding<V extends View> {
    public final V target;

    public ViewBinding(V target) {
        this.target = target;
    }

    public ViewBinding(Activity activity, int id) {
        // The lookup happens once, here, so the activity's layout must already be set when a
        // binding is built.
        this(activity.<V>findViewById(id));
    }

    public void setEnabled(boolean enabled) {
        target.setEnabled(enabled);
    }

    public void setVisible(boolean visible) {
        ViewVisibility.setVisible(target, visible);
    }
}
