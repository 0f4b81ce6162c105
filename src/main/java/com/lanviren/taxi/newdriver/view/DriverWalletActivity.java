/*
 * Shows the driver's payment cards as a stacked list in which every card after the first overlaps
 * the one above it. At most one selected card is expanded by animating its bottom margin, which
 * pushes the following cards down. Card events such as add, delete, expand, collapse and click are
 * passed as action objects to the callback when one is present. Contract methods such as addCard,
 * removeCard and setSelectedCard change the list. onStart notifies the callback and then marks the
 * screen attached; onStop detaches it, empties the list and forgets the expanded card. Margins
 * animate only while attached and otherwise jump straight to their target.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import app.taxi.core.ui.screen.ChildManager;
import app.taxi.core.ui.screen.ActorContract;
import app.taxi.android.ui.listener.ClickListenerWrapper;
import app.taxi.driver.ui.Dimensions;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.ui.activity.ProgressDialog;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.ui.util.AnimationListener;
import app.taxi.driver.layout.LayoutUtils;
import app.taxi.driver.view.action.WalletNavigation;
import app.taxi.driver.view.action.AddClickAction;
import app.taxi.driver.view.action.ProgressDismissListener;
import app.taxi.driver.view.action.AnimatorUpdateAction;
import app.taxi.driver.view.action.CardClickAction;
import app.taxi.driver.view.action.ExpiredClickAction;
import app.taxi.driver.view.action.CardAddedAction;
import app.taxi.driver.view.action.CardDeletedAction;
import app.taxi.driver.view.action.StartAction;
import app.taxi.driver.view.action.ExpandAction;
import app.taxi.driver.view.action.MarginUpdateListener;
import app.taxi.driver.view.action.CollapseAction;
import app.taxi.driver.feature.wallet.screen.WalletContract;
import app.taxi.driver.feature.wallet.card.WalletCard;
import app.taxi.driver.feature.card.CardView;
import app.taxi.driver.feature.card.CoverView;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashSet;

import mx.com.kar.conductor.R;

/**
 * The type parameters let subclasses choose the actor, child manager and wallet callback types
 * passed to BaseActivity.
 */
public class DriverWalletActivity<TActor extends ActorContract, TChildManager extends ChildManager, TCallback extends WalletContract.Callback>
        extends BaseActivity<TActor, TChildManager, TCallback> implements WalletContract {

    /**
     * Zero margin, used as the collapsed bottom margin and as the first card's top margin.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Read from resources in onCreate and used as the duration of every margin animation.
     */
    public int animationDuration;
    /**
     * Negative, about -150dp in pixels, so each card after the first is pulled up over the
     * previous one.
     */
    public int overlapMargin;
    /**
     * About 165dp in pixels: the bottom margin of an expanded card, which exceeds the 150dp
     * overlap and so moves the next card down.
     */
    public int expandedMargin;

    public LinearLayout contentLayout;
    public TextView emptyTextView;
    public TextView addButton;
    public TextView expiredButton;
    public ProgressDialog progressDialog;

    /**
     * The card currently expanded, or null. It is cleared when that card is removed and on stop.
     */
    public View expandedView;

    /**
     * True between onStart and onStop. animateBottomMargin checks it to choose between animating
     * and setting the margin at once.
     */
    public boolean attached;

    public CardView.CardActionsListener actionButtonsListener = new CardView.CardActionsListener() {

        // Reports a deletion with the card's index in contentLayout. indexOfChild gives -1 if the
        // card is no longer in the layout.
        public void onDelete(CardView card) { onCardDeleted(contentLayout.indexOfChild(card)); }
    };

    public CoverView.CoverButtonListener coverButtonListener = new CoverView.CoverButtonListener() {

        // The cover's parent is the card view, so the index is taken from that parent.
        public void onCoverButtonClick(CoverView cover) { onCardDeleted(contentLayout.indexOfChild((View) cover.getParent())); }
    };

    /**
     * Every animator started by animateBottomMargin is added here.
     */
    public HashSet<ValueAnimator> runningAnimators = new HashSet<>();

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; leaving the screen goes through WalletNavigation.
        optionalCallback().ifPresent(WalletNavigation.INSTANCE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        LayoutUtils.setContentLayout(this, R.layout.wallet);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_header_back_arrow_white);
        addButton = toolbar.findViewById(R.id.toolbar_button_right);
        addButton.setText(R.string.General_Button_Add);
        addButton.setOnClickListener(new ClickListenerWrapper(new AddClickAction(this)));

        // Margins are converted from dp to pixels once per creation.
        overlapMargin = Dimensions.dpToPx(this, -150.0F);
        expandedMargin = Dimensions.dpToPx(this, 165.0F);
        animationDuration = getResources().getInteger(R.integer.wallet_select_item_animation_duration);

        contentLayout = findViewById(R.id.wallet_list_content);
        emptyTextView = findViewById(R.id.wallet_empty_text);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.General_Progress));
        // Not cancelable, so the user cannot dismiss the dialog while an operation runs.
        progressDialog.setCancelable(false);

        expiredButton = findViewById(R.id.wallet_expired_button);
        expiredButton.setOnClickListener(new ClickListenerWrapper(new ExpiredClickAction(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            optionalCallback().ifPresent(WalletNavigation.INSTANCE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // The callback runs before attached becomes true, so any margin changes it causes are
        // applied at once rather than animated.
        optionalCallback().ifPresent(new StartAction(this));
        super.onStart();

        attached = true;
    }

    @Override
    public void setTitle(String text) {
        ((TextView) ((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.toolbar_title)).setText(text);
    }

    @Override
    public void setEmptyText(String text) {
        emptyTextView.setText(text);
        emptyTextView.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAddButtonVisible(boolean visible) {
        addButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExpiredButtonVisible(boolean visible) {
        expiredButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExpiredButtonText(String text) {
        expiredButton.setText(text);
    }

    @Override
    public void addCard(int position, WalletCard.CardType type) {
        // Only credit cards get a view; other card types add nothing to contentLayout.
        if (type != WalletCard.CardType.CREDIT_CARD) {
            return;
        }
        CardView cardView = new CardView(this);
        cardView.setActionButtonsClickListener(actionButtonsListener);
        // The callback receives the position and the new view before the view is inserted into the
        // layout.
        optionalCallback().ifPresent(new CardAddedAction(position, cardView));
        contentLayout.addView(cardView, position);
        // Margins are recomputed after each insert. Adding at position 0 to two cards gives the
        // new card a top margin of 0, and the former first card gets overlapMargin.
        updateMargins();
        cardView.setOnCoverButtonClickListener(coverButtonListener);
        cardView.setOnClickListener(new ClickListenerWrapper(new CardClickAction(this)));
    }

    @Override
    public void removeCard(int position) {
        // Forgets the expanded card if it is the one being removed, so expandedView never points
        // at a detached view.
        if (contentLayout.getChildAt(position) == expandedView) {
            expandedView = null;
        }

        contentLayout.removeViewAt(position);
        updateMargins();
    }

    @Override
    public void setSelectedCard(Integer position) {
        View view = null;

        if (position != null) {
            view = contentLayout.getChildAt(position);

            // Selecting the card that is already expanded changes nothing.
            if (view == expandedView) {
                return;
            }

            // collapseView ignores null, so this also works when no card was expanded before.
            collapseView(expandedView);
            expandView(view);
        } else {
            // A null selection with nothing expanded has nothing to collapse.
            if (expandedView == null) {
                return;
            }

            collapseView(expandedView);
        }

        // Stays null when position is null, which records that no card is expanded.
        expandedView = view;
    }

    @Override
    public void onStop() {
        super.onStop();

        attached = false;
        // All card views are dropped on stop and expandedView is reset to match the empty layout.
        contentLayout.removeAllViews();
        expandedView = null;
    }


    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // A fresh dismiss listener is set each time the dialog is shown.
            progressDialog.dismissListener = new ProgressDismissListener(this);
            progressDialog.showIn(this);
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCardDeleted(int position) {
        optionalCallback().ifPresent(new CardDeletedAction(this, position));
    }

    public void collapseView(View view) {
        if (view != null) {
            // The view's index is looked up in the layout and passed to the callback before the
            // margin returns to 0.
            int position = contentLayout.indexOfChild(view);
            optionalCallback().ifPresent(new CollapseAction(position));
            animateBottomMargin(view, INITIAL_VALUE);
        }
    }

    public void expandView(View view) {
        if (view != null) {
            int position = contentLayout.indexOfChild(view);
            optionalCallback().ifPresent(new ExpandAction(position));

            // The last card has nothing below it to push down
            int childCount = contentLayout.getChildCount();
            // With three cards, selecting index 2 changes no margin; selecting index 1 animates
            // its bottom margin to expandedMargin, which moves card 2 down.
            if (view != contentLayout.getChildAt(childCount - 1)) {
                animateBottomMargin(view, expandedMargin);
            }
        }
    }

    public void updateMargins() {
        // The loop sets topMargin to 0 for the card at index 0 and to overlapMargin for every
        // later card.
        int childCount = contentLayout.getChildCount();

        // Every card after the first overlaps the previous one
        for (int i = 0; i < childCount; i++) {
            ((LinearLayout.LayoutParams) contentLayout.getChildAt(i).getLayoutParams()).topMargin
                    = i > 0 ? overlapMargin : INITIAL_VALUE;
        }
    }

    public final void animateBottomMargin(View view, int end) {
        if (attached) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The animation starts from the current bottom margin, so a collapse that interrupts
            // an expand continues from the margin reached so far.
            ValueAnimator marginAnimator = ValueAnimator.ofInt(lp.bottomMargin, end);
            runningAnimators.add(marginAnimator);
            // On each frame, MarginUpdateListener writes the animated value into lp and updates
            // the view.
            marginAnimator.addUpdateListener(new MarginUpdateListener(lp, view));
            marginAnimator.addListener(new AnimationListener(null, new AnimatorUpdateAction(this, marginAnimator)));
            marginAnimator.setDuration(animationDuration).start();
        } else {
            // Not started: apply the margin at once without animation
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = end;
            // requestLayout is needed because changing a layout params field alone does not
            // trigger a new layout pass.
            view.requestLayout();
        }
    }

}
