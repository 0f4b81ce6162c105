/*
 * Sets up the driver profile screen, which is generic over its actor and child manager types.
 * onCreate inflates the profile layout, gives the toolbar a close icon and an up button when an
 * action bar exists, and binds the toolbar progress bar, the right button and four profile entry
 * buttons to public fields. Each entry button is bound by its container id, but its setValue
 * writes into a separate TextView, so text goes to the label while the binding works on the
 * container.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import app.taxi.android.ui.binding.ButtonBinding;
import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.screen.ActorContract;
import app.taxi.core.ui.screen.ChildManager;
import app.taxi.core.ui.widget.ActionButton;
import app.taxi.core.ui.widget.CollapsiblePanel;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
import app.taxi.driver.view.contract.profile.DriverProfileView;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import mx.com.kar.conductor.R;

public class DriverProfileActivity<TActor extends ActorContract,
        TChildManager extends ChildManager> extends BaseActivity<TActor, TChildManager, ActivityContract.Params> implements DriverProfileView {
    public CollapsiblePanel progressBar;
    public ActionButton rightButton;
    public ActionButton infoButton;
    public ActionButton carButton;
    public ActionButton documentsButton;
    public ActionButton workProfileButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutUtils.setContentLayout(this, R.layout.user_profile);
        ActivityUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_close_white));

        progressBar =  new ProgressBinding<>(this, R.id.toolbarProgressBar);
        rightButton = new ButtonBinding<>(this, R.id.toolbar_button_right);

        // The four labels are looked up once here and captured by the overrides below.
        final TextView infoView = findViewById(R.id.profile_info_button_text);
        final TextView carView = findViewById(R.id.profile_car_button_text);
        final TextView workView = findViewById(R.id.work_profile_button_text);
        final TextView documentsView = findViewById(R.id.profile_documents_button_text);

        // Raw ButtonBinding subclass: setValue is redirected to infoView instead of the bound
        // button, and the other entries follow the same pattern with their own label.
        infoButton = new ButtonBinding(this, R.id.profile_info_button) {
            @Override
            public void setValue(String value) {
                infoView.setText(value);
            }
        };

        carButton = new ButtonBinding(this, R.id.profile_car_button) {
            @Override
            public void setValue(String value) {
                carView.setText(value);
            }
        };

        workProfileButton = new ButtonBinding(this, R.id.work_profile_button) {
            @Override
            public void setValue(String value) {
                workView.setText(value);
            }
        };

        documentsButton = new ButtonBinding(this, R.id.profile_documents_button) {
            @Override
            public void setValue(String value) {
                documentsView.setText(value);
            }
        };
    }
}
