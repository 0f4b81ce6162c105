/*
 * A platform progress dialog that takes its dismiss listener from a public field each time it is
 * shown. It does not show at all for an activity that is finishing.
 */
package app.taxi.driver.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

/** The progress dialog of a screen; it tells its dismiss listener when it goes away. */
public class ProgressDialog extends android.app.ProgressDialog {
    public DialogInterface.OnDismissListener dismissListener;

    public ProgressDialog(Activity activity) {
        super(activity);
    }

    /** Shows the dialog while the activity is still alive. */
    public void showIn(Activity activity) {
        // The field is read at every show, so a listener assigned after construction still
        // applies.
        setOnDismissListener(dismissListener);
        if (!activity.isFinishing()) show();
    }
}
