/*
 * Static helpers that screens call for their toolbar, a window kept on, a frame layout that wraps
 * content, and dialogs and toasts. None of them keeps state; each acts on the activity passed in.
 */
package app.taxi.driver.base.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import mx.com.kar.conductor.R;

/** What screens share: their toolbar, and the ways they tell the driver something. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Makes the layout's toolbar the screen's action bar; the layout shows the title. */
    public static void setupToolbar(AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Layouts without a toolbar are left unchanged.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            // The action bar exists right after setSupportActionBar, and hiding its title leaves
            // only the layout's own views to show one.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /** Sets up a full-screen work screen: its toolbar, and the screen kept on. */
    public static void setupWindow(AppCompatActivity activity) {
        // Keeps the display on while this window is visible.
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupToolbar(activity);
    }

    /** Inflates the frame layout and the content layout into its content_frame. */
    public static View inflateIntoFrame(LayoutInflater inflater, int frame, int content) {
        // With a null parent, the frame root gets no layout params from a parent; the caller
        // attaches it later.
        View root = inflater.inflate(frame, null);
        // The frame must contain a content_frame view group, and the content is attached inside
        // it.
        inflater.inflate(content, root.findViewById(R.id.content_frame), true);
        return root;
    }

    public static void showMessage(Activity activity, String message) {
        // A null listener means OK simply dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showError(Activity activity, String error) {
        // Works like showMessage, with a fixed error title added.
        new AlertDialog.Builder(activity).setTitle(R.string.General_Error).setMessage(error)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** A longer notice at the bottom of the screen. */
    public static void showSnackbar(Activity activity, String message) {
        // This is a long Toast; only its duration differs from showToast.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
