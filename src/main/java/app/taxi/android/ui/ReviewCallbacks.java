/*
 * Logs each review failure at warning level under the tag Review, with its exception.
 */
package app.taxi.android.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Notes why an in-app review could not be asked for or shown. */
public class ReviewCallbacks implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.w("Review", e);
    }
}
