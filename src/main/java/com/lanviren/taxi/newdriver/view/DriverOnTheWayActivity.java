/*
 * Builds the driver's on-the-way screen and exposes it to its presenter only through widget
 * bindings. onCreate inflates the layout, wraps each view in a text, button, progress, toggle,
 * styled-text or avatar binding, and stores it in a public field that the DriverOnTheWayScreen
 * getters return. Address list changes arrive as position ranges and are passed to the
 * RecyclerView adapter, which reads its items from the presenter's cards. One Handler, created in
 * onCreate, runs the repeating zoom loops and the delayed hiding of the navigate button's label.
 * The started flag, kept by onStart and onStop, is passed to ViewUtils.setVisibleAnimated. Every
 * field is null until onCreate has run to its end.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import lib.common.ui.ViewVisibility;
import androidx.fragment.app.Fragment;
import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.MapButtonBinding;
import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.android.ui.binding.StyledTextBinding;
import app.taxi.android.ui.binding.TextBinding;
import app.taxi.android.ui.binding.ToggleBinding;
import app.taxi.android.ui.listener.ClickListenerWrapper;
import app.taxi.common.ui.presenter.ViewTreeMap;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.core.ui.widget.ExpandableWidget;
import app.taxi.core.ui.widget.RatingView;
import app.taxi.common.ui.widget.StatefulWidget;
import app.taxi.core.ui.widget.Widget;
import app.taxi.common.util.Pair;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.base.util.ViewAnimationListener;
import app.taxi.driver.base.util.ViewUtils;
import app.taxi.driver.layout.LayoutUtils;
import app.taxi.driver.model.map.MapController;
import app.taxi.driver.presenter.screen.ontheway.OnTheWayCardsPresenter;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.ui.adapter.AddressesAdapter;
import core.taxi.driver.ui.widget.AvatarBinder;
import app.taxi.driver.view.binder.DriverMapPresenter;
import app.taxi.driver.view.contract.screen.DriverOnTheWayPresenter;
import app.taxi.driver.view.contract.screen.DriverOnTheWayScreen;
import app.taxi.driver.view.ontheway.AnimationEndAction;
import app.taxi.driver.view.ontheway.CardsLayoutListener;
import app.taxi.driver.view.ontheway.HideNavigateTextRunnable;
import app.taxi.driver.view.ontheway.InsertOrderComparator;
import app.taxi.driver.view.ontheway.RemoveOrderComparator;
import app.taxi.driver.view.ontheway.TrafficToggleAction;
import app.taxi.driver.view.ontheway.ZoomInAction;
import app.taxi.driver.view.ontheway.ZoomOutAction;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;
import com.lanviren.taxi.newdriver.widget.SlideToUnlock;

import java.util.function.Consumer;

import java.util.Collections;
import java.util.List;

import mx.com.kar.conductor.R;

/**
 * Screen implementation whose actor and state types are the payment actor and state. The presenter
 * reaches views only through the getters below.
 */
public class DriverOnTheWayActivity extends BaseActivity<DriverPaymentActor, DriverPaymentState, Object> implements DriverOnTheWayScreen {

    public static final int DEFAULT_VALUE = 0;

    public Widget titleView;
    public ActionButton rightButton;
    public CollapsiblePanel progressBar;
    public DriverMapFragment mapFragment;
    public Fragment mapFragmentSupport;
    public AddressesAdapter addressesAdapter;
    public ActionButton addressContainer;
    public Widget pickupTime;
    public ActionButton cancelButton;
    public Widget statusText;
    public CollapsiblePanel messageContainer;
    public RatingView passengerPhoto;
    public Widget messageText;
    public CollapsiblePanel passengerInfoContainer;
    public Widget passengerName;
    public RatingView passengerInfoPhoto;
    public ActionButton callButton;
    public ActionButton messageButton;
    public Widget passengerMessage;
    public CollapsiblePanel taximeterContainer;
    public Widget distance;
    public StatefulWidget time;
    public StatefulWidget money;
    public Widget warningText;
    /**
     * Read from a resource in onCreate. The animated visibility overrides use it in full, and the
     * address list's removal animation uses half of it.
     */
    public int animationDuration;
    public ActionButton navigateButton;
    public ExpandableWidget trafficButton;
    /**
     * True only between onStart and onStop. Each animated setVisible override passes it to
     * ViewUtils.setVisibleAnimated.
     */
    public boolean started;
    /**
     * Created in onCreate on the thread that runs it, so posted runnables run on that same thread.
     * The zoom buttons and the navigate label hide share it.
     */
    public Handler handler;
    /**
     * Posted 5800 ms after the navigate label starts to show. It is removed again on every
     * navigateButton visibility change and in onStop.
     */
    public Runnable hideNavigateRunnable;
    /**
     * Repeating zoom step installed as the zoom-in button's holdAction. Once posted it keeps
     * re-posting itself, and nothing in this class removes it from the handler.
     */
    public final Runnable zoomInRunnable = new Runnable() {
        @Override
        public void run() {
            final GoogleMap map = mapFragment.map;
            // Until the map is ready the step does nothing, but it still re-posts, so a loop begun
            // early starts zooming once a map exists.
            if (map != null) {
                map.animateCamera(CameraUpdateFactory.zoomIn());
            }

            // Reschedules itself every 250 ms
            handler.postDelayed(this, 250);
        }
    };
    public final Runnable zoomOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Same loop as zoomInRunnable, zooming out.
            final GoogleMap map = mapFragment.map;
            if (map != null) {
                map.animateCamera(CameraUpdateFactory.zoomOut());
            }

            // Reschedules itself every 250 ms
            handler.postDelayed(this, 250);
        }
    };
    public ActionButton swipeToUnlock;
    public ExpandableWidget swipeColorButton;
    public ActionButton sosButton;

    @Override
    public Widget getTitleView() {
        return titleView;
    }

    @Override
    public ActionButton getRightButton() {
        return rightButton;
    }

    @Override
    public CollapsiblePanel getProgressBar() {
        return progressBar;
    }

    @Override
    public void showToast(final String message) {
        ActivityUtils.showToast(this, message);
    }

    @Override
    public void showSnackbar(final String message) {
        ActivityUtils.showSnackbar(this, message);
    }

    @Override
    public ActionButton getAddressContainer() {
        return addressContainer;
    }

    @Override
    public Widget getPickupTime() {
        return pickupTime;
    }

    @Override
    public ActionButton getCancelButton() {
        return cancelButton;
    }

    @Override
    public Widget getStatusText() {
        return statusText;
    }

    @Override
    public CollapsiblePanel getMessageContainer() {
        return messageContainer;
    }

    @Override
    public RatingView getPassengerPhoto() {
        return passengerPhoto;
    }

    @Override
    public Widget getMessageText() {
        return messageText;
    }

    @Override
    public CollapsiblePanel getPassengerInfoContainer() {
        return passengerInfoContainer;
    }

    @Override
    public Widget getPassengerName() {
        return passengerName;
    }

    @Override
    public RatingView getPassengerInfoPhoto() {
        return passengerInfoPhoto;
    }

    @Override
    public ActionButton getCallButtonBinding() {
        return callButton;
    }

    @Override
    public ActionButton getMessageButton() {
        return messageButton;
    }

    @Override
    public Widget getPassengerMessage() {
        return passengerMessage;
    }

    @Override
    public CollapsiblePanel getTaximeterContainer() {
        return taximeterContainer;
    }

    @Override
    public Widget getDistance() {
        return distance;
    }

    @Override
    public StatefulWidget getTime() {
        return time;
    }

    @Override
    public StatefulWidget getMoney() {
        return money;
    }

    @Override
    public Widget getWarningText() {
        return warningText;
    }

    @Override
    public ActionButton getNavigateButton() {
        return navigateButton;
    }

    @Override
    public ExpandableWidget getTrafficButton() {
        return trafficButton;
    }

    @Override
    public ActionButton getSwipeToUnlock() {
        return swipeToUnlock;
    }

    @Override
    public ExpandableWidget getSwipeColorButton() {
        return swipeColorButton;
    }

    @Override
    public ActionButton getSosButton() {
        return sosButton;
    }

    @Override
    public ViewTreeMap createMapPresenter() {
        return new DriverMapPresenter(this, this, getActor());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, so views shown by the base start-up logic still see false.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        // Both can still be null if onCreate returned early for a finishing activity. Removing the
        // runnable stops the label hide from firing while the activity is stopped.
        if (handler != null && hideNavigateRunnable != null) {
            handler.removeCallbacks(hideNavigateRunnable);
        }
    }

    @Override
    public void notifyAddressChanged(final int index) {
        // A range of exactly one item with a null payload, so RecyclerView rebinds the whole row
        // at that index.
        addressesAdapter.notifyItemRangeChanged(index, 1, null);
    }

    @Override
    public void insertAddressRanges(List<Pair<Integer, Integer>> ranges) {
        // Each pair is (start position, item count), matching notifyItemRangeInserted. The
        // caller's list is sorted in place. Order matters because each insertion shifts every
        // later position: inserting (1, 2) moves the old item at 3 to 5.
        Collections.sort(ranges, InsertOrderComparator.INSTANCE);
        for (final Pair<Integer, Integer> range : ranges) {
            addressesAdapter.notifyItemRangeInserted(
                    range.first,
                    range.second
            );
        }
    }

    @Override
    public void removeAddressRanges(List<Pair<Integer, Integer>> ranges) {
        // Also sorted in place, here by the remove comparator. Removing (0, 1) first turns old
        // position 4 into 3, so the order of notifications decides which rows each later range
        // points at.
        Collections.sort(ranges, RemoveOrderComparator.INSTANCE);
        for (final Pair<Integer, Integer> range : ranges) {
            addressesAdapter.notifyItemRangeRemoved(
                    range.first,
                    range.second
            );
        }
    }

    @Override
    public void clearAddresses() {
        // Full refresh with no per-item animations, used when the whole address list is dropped.
        addressesAdapter.notifyDataSetChanged();
    }

    @Override
    public void addMapListener(final Consumer<MapController> listener) {
        // The fragment holds the listener until its map exists, so callers need not check
        // readiness.
        mapFragment.runWhenMapReady(listener);
    }

    @Override
    public DriverOnTheWayScreen.CardsPresenter createCardsPresenter() {
        return new OnTheWayCardsPresenter(this, this, getActor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base setup already finished the activity, no views are looked up and every field
        // stays null.
        if (isFinishing()) {
            return;
        }

        LayoutUtils.setContentLayout(this, R.layout.driver_on_the_way);
        ActivityUtils.setupWindow(this);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The title and right button are looked up inside the toolbar, not the whole window.
        final TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
        titleView = new TextBinding<>(titleTextView);

        final TextView rightButtonView = toolbar.findViewById(R.id.toolbar_button_right);
        rightButton = new ButtonBinding<>(rightButtonView);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white));
        // Home-as-up is turned off above, and the toolbar's own back arrow simply finishes this
        // activity.
        toolbar.setNavigationOnClickListener(v -> finish());

        progressBar = new ProgressBinding<>(this, R.id.toolbarProgressBar);

        // One fragment stored twice, as a plain Fragment and cast to DriverMapFragment. The cast
        // throws ClassCastException if the layout holds another fragment type.
        mapFragment = (DriverMapFragment) (mapFragmentSupport = getSupportFragmentManager().findFragmentById(R.id.map_fragment));
        // The my-location button lives in this activity's layout, not in the fragment's.
        mapFragment.setMyLocationButton((ImageView) findViewById(R.id.driver_on_the_way_my_location));

        // The supplier reads the presenter's cards on every call, so the adapter always sees the
        // current list and not a copy taken here. presenter comes from BaseActivity and is cast to
        // the on-the-way presenter.
        addressesAdapter = new AddressesAdapter(
                () -> ((DriverOnTheWayPresenter) presenter).cards
        );

        animationDuration = getResources().getInteger(R.integer.expand_animation_duration);

        handler = new Handler();

        final RecyclerView addresses = findViewById(R.id.driver_on_the_way_addresses);
        addresses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Removals run at half speed and the cast truncates: a duration of 301 ms gives 150 ms.
        itemAnimator.setRemoveDuration((int)(animationDuration * 0.5));
        addresses.setItemAnimator(itemAnimator);
        addresses.setAdapter(addressesAdapter);

        // Whenever the cards container is laid out again, the listener is handed this activity.
        findViewById(R.id.driver_on_the_way_cards_container).addOnLayoutChangeListener(new CardsLayoutListener(this));

        // Raw ButtonBinding whose setVisible is replaced so the container fades or slides using
        // the started flag and shared duration.
        addressContainer = new ButtonBinding(this, R.id.driver_on_the_way_address_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, animationDuration);
            }
        };

        final View pickupTimeContainer = findViewById(R.id.driver_on_the_way_pickup_time_container);
        // Hiding sets the container to GONE as well, so its space collapses instead of leaving an
        // empty box around the text.
        pickupTime = new TextBinding(this, R.id.driver_on_the_way_pickup_time) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(view, visible);
                pickupTimeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };

        final TextView cancelButtonText = findViewById(R.id.driver_on_the_way_cancel_button_text);
        // Visibility and clicks belong to the button view, while the label is written to a
        // separate child TextView through setValue.
        cancelButton = new ButtonBinding(this, R.id.driver_on_the_way_cancel_button) {
            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, animationDuration);
            }

            @Override
            public void setValue(String value) {
                cancelButtonText.setText(value);
            }
        };

        final View statusContainer = findViewById(R.id.driver_on_the_way_status_container);
        // The text view's visibility changes at once, while its container is animated, so the text
        // never shows inside a hidden container.
        statusText = new TextBinding(this, R.id.driver_on_the_way_status_text) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(view, visible);
                ViewUtils.setVisibleAnimated(statusContainer, visible, started, animationDuration);
            }
        };

        messageContainer = new ProgressBinding(this, R.id.driver_on_the_way_message_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, animationDuration);
            }
        };

        final UserAvatarView passengerPhotoView = findViewById(R.id.driver_on_the_way_passenger_photo);
        // Adapts the avatar view to the RatingView interface. The info card below uses a second
        // view with the same adapter.
        passengerPhoto = new AvatarBinder(passengerPhotoView);

        messageText = new TextBinding<>(this, R.id.driver_on_the_way_message_text);

        passengerInfoContainer = new ProgressBinding(this, R.id.driver_on_the_way_passenger_info_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, animationDuration);
            }
        };
        passengerName = new TextBinding<>(this, R.id.driver_on_the_way_passenger_name);

        final UserAvatarView passengerInfoPhotoView = findViewById(R.id.driver_on_the_way_passenger_info_photo);
        passengerInfoPhoto = new AvatarBinder(passengerInfoPhotoView);

        final TextView callButtonText = findViewById(R.id.driver_on_the_way_call_button_text);
        // As with the cancel button, setValue writes the label view and not the clickable
        // container.
        callButton = new ButtonBinding(this, R.id.driver_on_the_way_call_button) {
            @Override
            public void setValue(String value) {
                callButtonText.setText(value);
            }
        };

        final TextView messageButtonText = findViewById(R.id.driver_on_the_way_message_button_text);
        messageButton = new ButtonBinding(this, R.id.driver_on_the_way_message_button) {
            @Override
            public void setValue(String value) {
                messageButtonText.setText(value);
            }
        };

        passengerMessage = new TextBinding<>(this, R.id.driver_on_the_way_passenger_message);

        taximeterContainer = new ProgressBinding(this, R.id.driver_on_the_way_taximeter_container) {
            @Override
            public void setVisible(boolean visible) {
                ViewUtils.setVisibleAnimated(view, visible, started, animationDuration);
            }
        };
        distance = new TextBinding<>(this, R.id.driver_on_the_way_distance);
        // Styles follow the state's ordinal: ordinals 0 and 1 give black accent text, 2 gives red,
        // and any other ordinal returns 0. Reordering the State enum changes this mapping without
        // a compile error.
        time = new StyledTextBinding(this, R.id.driver_on_the_way_time) {
            @Override
            public int getTextStyle(StatefulWidget.State state) {
                switch (state.ordinal()) {
                    case 0:
                    case 1:
                        return R.style.style_text_black_text_accent;
                    case 2:
                        return R.style.style_text_red_text_accent;
                }
                return 0;
            }
        };

        final View moneyContainer = findViewById(R.id.driver_on_the_way_money_container);
        // Same ordinal-to-style mapping as time. setVisible only toggles the surrounding
        // container, leaving the text view's own visibility untouched.
        money = new StyledTextBinding(this, R.id.driver_on_the_way_money) {
            @Override
            public int getTextStyle(StatefulWidget.State state) {
                switch (state.ordinal()) {
                    case 0:
                    case 1:
                        return R.style.style_text_black_text_accent;
                    case 2:
                        return R.style.style_text_red_text_accent;
                }
                return 0;
            }

            @Override
            public void setVisible(boolean visible) {
                moneyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };

        warningText = new TextBinding<>(this, R.id.driver_on_the_way_warning_text);

        final View navigateButtonView = findViewById(R.id.driver_on_the_way_navigate_button);
        final View navigateButtonTextView = findViewById(R.id.driver_on_the_way_navigate_button_text);
        // Each visibility change first cancels the pending hide and any running label animation.
        // Repeated show calls therefore restart the timer instead of stacking several hides.
        navigateButton = new ButtonBinding<View>(this, R.id.driver_on_the_way_navigate_button) {
            @Override
            public void setVisible(boolean visible) {
                ViewVisibility.setVisible(view, visible);
                handler.removeCallbacks(hideNavigateRunnable);
                navigateButtonTextView.clearAnimation();
                if (visible) {
                    // Scales the label horizontally from 0 to full width, pivoting on its right
                    // edge (pivotX 1 relative to self) and vertical centre, with no vertical
                    // scaling.
                    ScaleAnimation showAnimation = new ScaleAnimation(
                            0f, 1f,
                            1f, 1f,
                            Animation.RELATIVE_TO_SELF, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );

                    // Keeps the final full-width state after the 800 ms animation.
                    // AnimationEndAction then runs on the label view.
                    showAnimation.setFillAfter(true);
                    showAnimation.setDuration(800);
                    showAnimation.setAnimationListener(new ViewAnimationListener(new AnimationEndAction(navigateButtonTextView)));

                    navigateButtonTextView.startAnimation(showAnimation);

                    // The hide fires 5800 ms after the show starts, about 5000 ms after the scale
                    // animation ends.
                    handler.postDelayed(hideNavigateRunnable, 5800);
                } else {
                    // Hiding removes the label at once with no animation.
                    navigateButtonTextView.setVisibility(View.GONE);
                }
            }
        };

        // Built after the binding because it needs both views. It must be assigned before the
        // presenter first changes navigateButton's visibility, since setVisible posts and removes
        // this field.
        hideNavigateRunnable = new HideNavigateTextRunnable(navigateButtonTextView, navigateButtonView);

        // setListener keeps the callback in the binding's inherited listener field. It then
        // attaches a click listener to the same view, and that listener runs TrafficToggleAction
        // against this binding.
        trafficButton = new ToggleBinding<View>(this, R.id.driver_on_the_way_traffic) {
            @Override
            public void setListener(final Consumer<Boolean> onClick) {
                listener = onClick;
                DriverOnTheWayActivity.this.findViewById(R.id.driver_on_the_way_traffic).setOnClickListener(
                        new ClickListenerWrapper(
                                new TrafficToggleAction(this)));
            }

            // The icon follows the expanded flag: on when expanded, off otherwise.
            @Override
            public void animateArrow() {
                ((ImageView) view).setImageResource(expanded ? R.drawable.ic_traffic_on : R.drawable.ic_traffic_off);
            }
        };

        // Each zoom button gets a single-step clickAction and the repeating holdAction, sharing
        // the activity's handler so the loop runs on the main thread. These bindings are kept only
        // as locals.
        final MapButtonBinding zoomInButton = new MapButtonBinding<>(this, R.id.driver_on_the_way_zoomInButton);
        zoomInButton.holdAction = zoomInRunnable;
        zoomInButton.handler = handler;
        zoomInButton.clickAction = new ZoomInAction(this);

        final MapButtonBinding zoomOutButton = new MapButtonBinding<>(this, R.id.driver_on_the_way_zoomOutButton);
        zoomOutButton.holdAction = zoomOutRunnable;
        zoomOutButton.handler = handler;
        zoomOutButton.clickAction = new ZoomOutAction(this);

        final SlideToUnlock unlock = findViewById(R.id.driver_on_the_way_swipe_button);

        // This binding and swipeColorButton wrap the same SlideToUnlock view. One sets its "on"
        // text, the other its "on" colour.
        swipeToUnlock = new ButtonBinding<SlideToUnlock>(unlock) {
            @Override
            public void setValue(String value) {
                view.setTextOn(value);
            }
        };

        swipeColorButton = new ToggleBinding<SlideToUnlock>(unlock) {
            @Override
            public void animateArrow() {
                // The primary colour when expanded and red otherwise, resolved from the view's own
                // context.
                view.setColorOn(ContextCompat.getColor(view.getContext(), expanded ? R.color.primary_color : R.color.red));
            }

            @Override
            public void setEnabled(boolean enabled) {
                // Enabled state changes are ignored
            }
        };

        // Plain binding with no overrides, so visibility and clicks use ButtonBinding's default
        // handling of the round SOS view.
        sosButton = new ButtonBinding(this, R.id.sos_round_view);
    }
}
