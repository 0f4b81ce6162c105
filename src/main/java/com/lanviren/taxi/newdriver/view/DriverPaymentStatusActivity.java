/*
 * Binds the payment status screen to the DriverPaymentStatusView contract. onCreate inflates the
 * layout and wraps the toolbar title, a toolbar right button, the status text and image, the
 * passenger name, avatar and rating bar, and a rate button, so the getters return null before it
 * has run. The status image binding picks a drawable from a StatusKind. requestReview starts the
 * in-app review flow of the Play Core review library and passes the caller's two runnables to a
 * ReviewFlowTask that handles the result.
 */
package com.lanviren.taxi.newdriver.view;

import lib.common.ui.ViewVisibility;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import app.taxi.android.ui.ReviewCallbacks;
import app.taxi.android.ui.ReviewFlowTask;
import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.RatingBarBinding;
import app.taxi.android.ui.binding.TextBinding;
import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.RatingView;
import app.taxi.core.ui.widget.ValueView;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import app.taxi.driver.view.contract.paymentstatus.DriverPaymentStatusView;
import core.taxi.driver.ui.widget.AvatarBinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.lanviren.taxi.driver.widget.UserAvatarView;

import java.util.function.Consumer;

import mx.com.kar.conductor.R;

public class DriverPaymentStatusActivity extends BaseActivity<DriverPaymentActor, DriverPaymentState, ActivityContract.Params> implements DriverPaymentStatusView {
    public Widget titleText;
    public ActionButton rightButton;
    public Widget statusText;
    public ValueView<DriverPaymentStatusView.StatusKind> statusImage;
    public Widget nameText;
    public RatingView avatarBinder;
    public ValueView<Float> ratingBar;
    public ActionButton rateButton;

    @Override
    public Widget getStatusText() {
        return statusText;
    }

    @Override
    public ActionButton getRateButton() {
        return rateButton;
    }

    @Override
    public ValueView<DriverPaymentStatusView.StatusKind> getStatusImage() {
        return statusImage;
    }

    @Override
    public ActionButton getRightButton() {
        return rightButton;
    }

    @Override
    public Widget getNameText() {
        return nameText;
    }

    @Override
    public Widget getTitleText(){
        return titleText;
    }

    @Override
    public RatingView getAvatarBinder() {
        return avatarBinder;
    }

    @Override
    public ValueView<Float> getRatingBar() {
        return ratingBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutUtils.setContentLayout(this, R.layout.driver_payment_status);
        ActivityUtils.setupToolbar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Passing null removes the navigation icon, so this toolbar shows no back control.
        toolbar.setNavigationIcon(null);
        titleText = new TextBinding<>((TextView) toolbar.findViewById(R.id.toolbar_title));

        TextView rightView = toolbar.findViewById(R.id.toolbar_button_right);
        // The right toolbar button is made visible explicitly before it is wrapped, so the screen
        // always offers it.
        rightView.setVisibility(View.VISIBLE);
        rightButton = new ButtonBinding<TextView>(rightView);
        statusText = new TextBinding(this, R.id.driver_payment_status_status);

        final ImageView statusImageView = findViewById(R.id.driver_payment_status_image);
        this.statusImage = new ValueView<DriverPaymentStatusView.StatusKind>() {
            @Override
            public void setValue(DriverPaymentStatusView.StatusKind statusKind) {
                int res;

                // Null passes resource id 0 to setImageResource, unlike an unknown ordinal, which
                // returns and keeps the current image.
                if(statusKind == null){
                    res = 0;
                } else {
                    // Chosen by ordinal: 0 shows the success icon, while 1 and 2 share the red
                    // error icon.
                    switch (statusKind.ordinal()){
                        case 0:
                            res = R.drawable.ic_success;
                            break;
                        case 1:
                        case 2:
                            res = R.drawable.ic_error_red;
                            break;
                        default:
                            return;
                    }
                }
                statusImageView.setImageResource(res);
            }

            @Override
            public void setListener(Consumer consumer) {
            }

            @Override
            public void setVisible(boolean enabled) {
                ViewVisibility.setVisible(statusImageView, enabled);
            }

            @Override
            public void setEnabled(boolean enabled) {
            }
        };

        nameText = new TextBinding<>(this, R.id.driver_payment_status_name);

        UserAvatarView avatarView = findViewById(R.id.driver_payment_status_passenger_photo);
        // The avatar view is wrapped by AvatarBinder, which serves as the RatingView returned by
        // getAvatarBinder.
        avatarBinder = new AvatarBinder(avatarView);
        ratingBar = new RatingBarBinding(this, R.id.driver_payment_status_rating_bar);
        rateButton = new ButtonBinding<Button>(this, R.id.driver_payment_status_button_rate) {
            @Override
            public void setVisible(boolean visible) {
                // INVISIBLE keeps the rate button's space, so hiding it does not move the views
                // around it.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }

    @Override
    public Boolean requestReview(Runnable onReviewFinish, Runnable onReviewSuccess) {
        ReviewCallbacks callbacks = new ReviewCallbacks();
        // The Play Core dialog wrapper component of this package is enabled before the review flow
        // is requested. DONT_KILL_APP keeps the running process alive when the component state
        // changes.
        getPackageManager().setComponentEnabledSetting(
                new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself if the application context is null.
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> reviewRequest = reviewManager.requestReviewFlow();
        // The result is handled later by ReviewFlowTask, which receives the manager, this
        // activity, the callbacks and both runnables.
        reviewRequest.addOnCompleteListener(new ReviewFlowTask(reviewManager, this, callbacks, onReviewSuccess, onReviewFinish));
        // Returns TRUE right after the request is queued, before the review flow completes and
        // whatever its outcome.
        return Boolean.TRUE;
    }
}
