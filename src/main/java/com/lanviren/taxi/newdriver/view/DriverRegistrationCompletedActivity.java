/*
 * Shows the screen that follows driver registration: a message, OK, exit and switch-account
 * buttons, and a toolbar close icon that serves as a navigation button. onCreate builds these
 * widgets and a progress dialog. onOptionsItemSelected routes the toolbar's home item to the
 * navigation widget, and navigationButton() hands that widget to the presenter.
 */
package com.lanviren.taxi.newdriver.view;

import app.taxi.android.ui.binding.ButtonBinding;
import core.taxi.android.view.binding.NavigationBinding;
import app.taxi.android.ui.binding.TextBinding;
import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.Widget;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.ui.activity.ProgressDialog;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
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

public class DriverRegistrationCompletedActivity
    extends BaseActivity<DriverPaymentActor, DriverPaymentState, ActivityContract.Callback>
    implements RegistrationContract {

    public NavigationBinding navigationButtonWidget;
    public Widget messageWidget;
    public ActionButton okButtonWidget;
    public ActionButton exitButtonWidget;
    public ActionButton switchAccountButtonWidget;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutUtils.setContentLayout(this, R.layout.registration_completed);
        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable closeIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_close_white);
        toolbar.setNavigationIcon(closeIcon);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.General_Progress));
        progressDialog.setCancelable(false);

        // The anonymous binding captures the local actionBar, toolbar and closeIcon. Hiding the
        // navigation button turns off home-as-up and clears the toolbar icon, and showing it again
        // restores home-as-up and the same close icon.
        navigationButtonWidget = new NavigationBinding() {
            @Override
            public void setVisible(boolean visible) {
                if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(visible);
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
        // The toolbar's home item is turned into a click on the navigation widget and reported as
        // handled by returning true; every other menu item is passed to the base class.
        if (item.getItemId() == android.R.id.home) {
            navigationButtonWidget.click();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public ActionButton navigationButton() {
        return navigationButtonWidget;
    }
}
