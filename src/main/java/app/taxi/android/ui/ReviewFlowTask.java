/*
 * Handles the result of a review request. A failed request is reported to callbacks and the
 * sequence ends; a successful one launches the review flow on the given activity, then runs
 * onSuccess or reports the flow's failure. onFinish runs once in every path, always after the
 * success or failure step.
 */
package app.taxi.android.ui;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/** Launches the review flow Play gave, then runs onSuccess if it ran; onFinish runs in any case. */
public class ReviewFlowTask implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final Activity activity;
    public final ReviewCallbacks callbacks;
    public final Runnable onSuccess;
    public final Runnable onFinish;

    public ReviewFlowTask(ReviewManager manager, Activity activity, ReviewCallbacks callbacks,
                          Runnable onSuccess, Runnable onFinish) {
        this.manager = manager;
        this.activity = activity;
        this.callbacks = callbacks;
        this.onSuccess = onSuccess;
        this.onFinish = onFinish;
    }

    @Override
    public void onComplete(Task<ReviewInfo> request) {
        if (!request.isSuccessful()) {
            // getException carries the request's cause to the shared failure logger.
            callbacks.onFailure(request.getException());
            onFinish.run();
            return;
        }
        // The flow completes asynchronously, so its own listener ends the sequence rather than
        // this method.
        manager.launchReviewFlow(activity, request.getResult()).addOnCompleteListener(flow -> {
            if (flow.isSuccessful()) onSuccess.run();
            else callbacks.onFailure(flow.getException());
            // Runs last on both branches, so callers can rely on onFinish following onSuccess or
            // the report.
            onFinish.run();
        });
    }
}
