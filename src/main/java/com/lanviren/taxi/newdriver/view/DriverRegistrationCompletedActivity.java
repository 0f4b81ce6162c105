package com.lanviren.taxi.newdriver.view;

import core.taxi.android.view.binding.ButtonBinding;
import core.taxi.android.view.binding.NavigationBinding;
import core.taxi.android.view.binding.TextBinding;
import core.taxi.common.ui.screen.ActivityContract;
import core.taxi.common.ui.widget.ActionButton;
import core.taxi.common.ui.widget.Widget;
import core.taxi.driver.base.activity.BaseActivity;
import core.taxi.driver.base.activity.BlockingProgressDialog;
import core.taxi.driver.base.util.ActivityHelper;
import core.taxi.driver.layout.LayoutHelper;
import core.taxi.driver.state.app.DriverPaymentActor;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.ui.contract.registration.RegistrationContract;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import mx.com.kar.conductor.R;

/**
 * Final registration screen. The contract reaches only the toolbar navigation button; the other
 * widgets are built from the layout.
 */
public class DriverRegistrationCompletedActivity
    extends BaseActivity<DriverPaymentActor, DriverPaymentState, ActivityContract.Callback>
    implements RegistrationContract {

    public NavigationBinding toolbarProgress;
    public Widget messageWidget;
    public ActionButton okButtonWidget;
    public ActionButton exitButtonWidget;
    public ActionButton switchAccountButtonWidget;
    public BlockingProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutHelper.setContentView(this, R.layout.registration_completed);
        ActivityHelper.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.n(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_close_white);
        toolbar.setNavigationIcon(closeIcon);

        // The dialog cannot be cancelled, so back cannot dismiss it while work is in progress.
        progressDialog = new BlockingProgressDialog(this);
        progressDialog.setMessage(getString(R.string.General_Progress));
        progressDialog.setCancelable(false);

        // Showing or hiding this button also removes or restores the close icon, so the user
        // cannot leave by the toolbar while it is hidden.
        toolbarProgress = new NavigationBinding() {
            @Override
            public void setVisible(boolean visible) {
                // actionBar may be null when no action bar is set, so it is checked on every call.
                if (actionBar != null) actionBar.n(visible);
                toolbar.setNavigationIcon(visible ? closeIcon : null);
            }
        };

        messageWidget = new TextBinding<>(this, R.id.register_completed_message);
        okButtonWidget = new ButtonBinding<>(this, R.id.register_completed_ok_button);
        exitButtonWidget = new ButtonBinding<>(this, R.id.register_completed_exit_button);
        switchAccountButtonWidget = new ButtonBinding<>(
            this, R.id.register_completed_switch_account_button);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is routed through the contract's navigation button and consumed.
        // All other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            toolbarProgress.click();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public ActionButton navigationButton() {
        return toolbarProgress;
    }
}
