/*
 * Wraps each view of the driver payment screen in a widget binding and hands those bindings out
 * through the DriverPaymentView getters, so other code sets text, visibility, values and listeners
 * without touching Android views. onCreate inflates the layout and creates every binding, so all
 * getters return null until it has run. Several bindings are anonymous subclasses that change how
 * a value or visibility change is shown: the payment icon is picked from the enum, the details
 * arrow animates, the details panel expands through a posted runnable, and the wait text drives a
 * StatusWaitAnimator. The lifecycle callbacks pass started and visible flags to that animator.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import lib.common.ui.ViewVisibility;
import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.android.ui.binding.TextBinding;
import app.taxi.android.ui.binding.ToggleBinding;
import app.taxi.android.ui.listener.ClickListenerWrapper;
import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.ExpandableWidget;
import app.taxi.core.ui.widget.ValueView;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.base.util.ViewUtils;
import app.taxi.driver.layout.LayoutUtils;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import app.taxi.driver.view.contract.payment.DriverPaymentView;
import app.taxi.driver.view.payment.ExpandAnimationRunnable;
import app.taxi.driver.view.payment.ExpandClickListener;
import app.taxi.driver.view.widget.StatusWaitAnimator;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.function.Consumer;

import mx.com.kar.conductor.R;

public class DriverPaymentActivity extends BaseActivity<DriverPaymentActor, DriverPaymentState, ActivityContract.Params> implements DriverPaymentView {
    public Widget titleText;
    public Widget infoText;
    public ValueView<DriverPaymentView.PaymentType> statusIconView;
    public CollapsiblePanel progressBar;
    public Widget totalText;
    public ActionButton tripCost;
    public Widget discountText;
    public ExpandableWidget showDetailsButton;
    public CollapsiblePanel detailsContainer;
    public Widget flagDownFee;
    public Widget distanceText;
    public Widget durationText;
    public Widget serviceText;
    public CollapsiblePanel extraInfoContainer;
    public Widget extraInfo;
    public CollapsiblePanel tipsContainer;
    public Widget tipsText;
    public ActionButton extraField;
    public Widget fixedCostText;
    public ActionButton confirmButton;

    public ActionButton paidByCashButton;
    public ActionButton paidByTerminalButton;
    public ActionButton cancelButton;
    public Widget statusError;
    public Widget statusWait;
    /**
     * Shared by the statusWait binding and the lifecycle callbacks; each of them sets a flag and
     * then calls update().
     */
    public final StatusWaitAnimator waitAnimator = new StatusWaitAnimator();

    /**
     * True between onStart and onStop.
     */
    public boolean started;
    public boolean detailsExpanded;
    public static final int defaultIndex = 0;

    @Override
    public void showMessage(String message) {
        // Shown as a short toast with this activity as the context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or every lookup would find
        // nothing.
        LayoutUtils.setContentLayout(this, R.layout.driver_payment);
        ActivityUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white));
        // The title is found inside the toolbar rather than in the activity, so it binds the
        // toolbar's own title view.
        titleText = new TextBinding<>((TextView) toolbar.findViewById(R.id.toolbar_title));
        infoText = new TextBinding<>(this, R.id.driver_payment_info_text);

        ImageView infoIcon = findViewById(R.id.driver_payment_info_icon);
        // Hand-written binding for the payment type icon: only setValue and setVisible do
        // anything, and it has no listener or enabled state.
        this.statusIconView = new ValueView<DriverPaymentView.PaymentType>() {
            @Override
            public void setValue(DriverPaymentView.PaymentType paymentType) {
                int image;
                // A null type leaves the current icon and tint unchanged.
                if(paymentType == null){
                    return;
                } else {
                    // The image is picked by enum ordinal: 0 gives the card icon and 1 the money
                    // icon. Any other ordinal returns early, so a third payment type would keep
                    // whatever icon was shown before.
                    switch(paymentType.ordinal()){
                        case 0:
                            image = R.drawable.ic_card;
                            break;
                        case 1:
                            image = R.drawable.ic_money;
                            break;
                        default:
                            return;
                    }
                }
                // The new image is set first so that the tint below applies to that drawable and
                // not the previous one.
                infoIcon.setImageResource(image);
                // Tint the icon with the primary color
                DrawableCompat.setTint(
                        DrawableCompat.wrap(infoIcon.getDrawable().mutate()),
                        ContextCompat.getColor(infoIcon.getContext(), R.color.primary_color)
                );
            }

            @Override
            public void setListener(Consumer consumer) {
            }

            @Override
            public void setEnabled(boolean enabled) {
            }

            @Override
            public void setVisible(boolean enabled) {
                ViewVisibility.setVisible(infoIcon, enabled);
            }
        };
        progressBar = new ProgressBinding<>(this, R.id.toolbarProgressBar);
        totalText = new TextBinding<>(this, R.id.driver_payment_total_text);
        tripCost = new ButtonBinding<>(this, R.id.driver_payment_trip_cost);
        discountText = new TextBinding<>(this, R.id.driver_payment_discount);

        ImageView arrowIcon = findViewById(R.id.driver_payment_show_details_arrow);

        final int durationMs = getResources().getInteger(R.integer.expand_animation_duration);
        // The toggle's expanded field only tracks the state. Clicks on the arrow icon go through
        // ExpandClickListener, which is given this binding.
        showDetailsButton = new ToggleBinding<View>(this, R.id.driver_payment_show_details_button){

            @Override
            public void setListener(Consumer<Boolean> listener) {
                // The listener is stored on the binding, and the arrow icon gets its own click
                // handler, so tapping the arrow also reaches this toggle.
                this.listener = listener;
                arrowIcon.setOnClickListener(new ClickListenerWrapper(new ExpandClickListener(this)));
            }

            @Override
            public void animateArrow() {
                // setValue updates expanded before calling this method. So a change to true plays
                // flip_down_up_counter_clockwise and a change to false plays
                // flip_up_down_clockwise.
                boolean expand = !this.expanded;
                arrowIcon.startAnimation(AnimationUtils.loadAnimation(arrowIcon.getContext(),
                        expand ? R.anim.flip_up_down_clockwise
                        : R.anim.flip_down_up_counter_clockwise));
            }

            @Override
            public void setValue(Boolean value) {
                boolean expanded;
                // Null counts as collapsed.
                if (value == null) {
                    expanded = false;
                } else {
                    expanded = value;
                }
                // The arrow animates only when the state really changes, so setting the same value
                // again does not replay the flip.
                if (this.expanded != expanded) {
                    this.expanded = expanded;
                    animateArrow();
                }
            }

            @Override
            public void setVisible(boolean visible) {
                // INVISIBLE rather than GONE keeps the button's space in the layout when it is
                // hidden.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        };
        View detailsView = findViewById(R.id.driver_payment_details_container);
        // The panel setup and the runnable below use the same duration read from resources.
        ViewUtils.setUpExpandAnimation(detailsView, durationMs);

        detailsContainer = new ProgressBinding<View>(detailsView) {
            @Override
            public void setVisible(boolean visible) {
                // An expand or collapse is queued only when the requested visibility differs from
                // the activity's detailsExpanded flag. Otherwise the call does nothing.
                if (visible != DriverPaymentActivity.this.detailsExpanded) {
                    ExpandAnimationRunnable runnable = new ExpandAnimationRunnable(this, visible, durationMs);
                    // Posting queues the animation on the view's message queue instead of running
                    // it inside the current call.
                    view.post(runnable);
                }
            }
        };

        flagDownFee = new TextBinding<>(this, R.id.driver_payment_flag_down_fee);
        durationText = new TextBinding<>(this,  R.id.driver_payment_duration);
        distanceText = new TextBinding<>(this, R.id.driver_payment_distance);
        serviceText = new TextBinding<>(this, R.id.driver_payment_service);
        extraInfoContainer =  new ProgressBinding<View>(this, R.id.driver_payment_extra_info_container);

        extraInfo = new TextBinding<>(this, R.id.driver_payment_extra_info);
        tipsContainer = new ProgressBinding<>(this, R.id.driver_payment_tips_container);
        tipsText = new TextBinding<>(this, R.id.driver_payment_tips);
        extraField = new ButtonBinding<>(this, R.id.driver_payment_extra);

        View fixedCostContainer = findViewById(R.id.driver_payment_fixed_cost_text_container);
        fixedCostText = new TextBinding<TextView>(this, R.id.driver_payment_fixed_cost_text) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(view, visible);
                // The outer container is hidden with GONE so that it takes no space when the fixed
                // cost is not shown.
                fixedCostContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };
        confirmButton = new ButtonBinding<>(this, R.id.driver_payment_confirm_button);
        paidByCashButton = new ButtonBinding<>(this, R.id.driver_payment_paid_by_cash_button);
        paidByTerminalButton = new ButtonBinding<>(this, R.id.driver_payment_paid_by_terminal_button);
        cancelButton = new ButtonBinding<>(this, R.id.toolbar_cancel);
        statusError = new TextBinding<>(this, R.id.driver_payment_status_error);

        // The animator gets its colours and target view before statusWait is created, because that
        // binding's setVisible calls update() on it.
        waitAnimator.firstColor = ContextCompat.getColor(this, R.color.driver_payment_waiting_first_color);
        waitAnimator.secondColor = ContextCompat.getColor(this, R.color.driver_payment_waiting_second_color);
        waitAnimator.view = findViewById(R.id.driver_payment_status_wait);

        statusWait = new TextBinding<TextView>(this, R.id.driver_payment_status_wait) {
            @Override
            public void setVisible(boolean enabled) {
                ViewVisibility.setVisible(view, enabled);
                if (enabled) {
                    // Only the visible flag differs between the two branches; update() is called
                    // either way so the animator reacts right away.
                    waitAnimator.visible = true;
                    waitAnimator.update();
                } else {
                    waitAnimator.visible = false;
                    waitAnimator.update();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // update() runs while the animator still holds the view. Then the reference is cleared so
        // the animator no longer keeps the destroyed activity's view.
        waitAnimator.started = false;
        waitAnimator.update();
        waitAnimator.view = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
        // started mirrors the activity lifecycle, and visible comes from statusWait. The animator
        // gets both and is re-evaluated on each change.
        waitAnimator.started = true;
        waitAnimator.update();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;
        waitAnimator.started = false;
        waitAnimator.update();
    }

    /**
     * The getters below return the bindings created in onCreate, and some use other names:
     * getInfoIcon returns statusIconView, getDetailsPanel returns detailsContainer, and
     * getCashButton and getTerminalButton return the paid-by buttons.
     */
    @Override
    public Widget getInfoText() {
        return infoText;
    }

    @Override
    public Widget getTitleText() {
        return titleText;
    }

    @Override
    public ValueView<DriverPaymentView.PaymentType> getInfoIcon() {
        return statusIconView;
    }

    @Override
    public Widget getTotalText() {
        return totalText;
    }

    @Override
    public ActionButton getTripCost() {
        return tripCost;
    }

    @Override
    public Widget getDiscountText() {
        return discountText;
    }

    @Override
    public ExpandableWidget getShowDetailsButton() {
        return showDetailsButton;
    }

    @Override
    public CollapsiblePanel getDetailsPanel() {
        return detailsContainer;
    }

    @Override
    public Widget getFlagDownFee() {
        return flagDownFee;
    }

    @Override
    public Widget getDistanceText() {
        return distanceText;
    }

    @Override
    public Widget getDurationText() {
        return durationText;
    }

    @Override
    public Widget getServiceText() {
        return serviceText;
    }

    @Override
    public CollapsiblePanel getExtraInfoContainer() {
        return extraInfoContainer;
    }

    @Override
    public Widget getExtraInfo() {
        return extraInfo;
    }

    @Override
    public CollapsiblePanel getTipsContainer() {
        return tipsContainer;
    }

    @Override
    public Widget getTipsText() {
        return tipsText;
    }

    @Override
    public ActionButton getExtraField() {
        return extraField;
    }

    @Override
    public Widget getFixedCostText() {
        return fixedCostText;
    }

    @Override
    public ActionButton getConfirmButton() {
        return confirmButton;
    }

    @Override
    public ActionButton getCashButton() {
        return paidByCashButton;
    }

    @Override
    public ActionButton getTerminalButton() {
        return paidByTerminalButton;
    }

    @Override
    public ActionButton getCancelButton() {
        return cancelButton;
    }

    @Override
    public Widget getStatusError() {
        return statusError;
    }

    @Override
    public Widget getStatusWait() {
        return statusWait;
    }

    @Override
    public CollapsiblePanel getProgressBar() {
        return progressBar;
    }
}
