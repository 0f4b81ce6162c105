/*
 * Static helpers that set a screen's layout and its toolbar's navigation icon.
 */
package app.taxi.driver.layout;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import mx.com.kar.conductor.R;

/** Puts a layout into a screen. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void setContentLayout(Activity activity, int layout) {
        activity.setContentView(layout);
    }

    /**
     * The layout must hold a Toolbar with the id toolbar.
     */
    public static void setNavigationIcon(Activity activity, int icon) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).setNavigationIcon(icon);
    }
}
