/*
 * Shows one image in a zoomable PhotoView under a toolbar that has a close icon. The photo view
 * binding is created lazily, so its lookup by id runs when imageBinding is first read, not at
 * construction, when the activity has no content view yet.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.android.ui.widget.PhotoViewBinding;
import app.taxi.driver.base.activity.BaseActivity;
import app.taxi.driver.base.util.ActivityUtils;
import app.taxi.driver.layout.LayoutUtils;
import core.taxi.driver.state.app.DriverPaymentState;
import core.taxi.driver.state.app.DriverPaymentActor;
import app.taxi.driver.view.contract.image.ViewImageContract;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;

import kotlin.LazyKt;

import mx.com.kar.conductor.R;

public final class DriverViewImageActivity extends
        BaseActivity<DriverPaymentActor, DriverPaymentState, ActivityContract.Callback<?>>
        implements ViewImageContract {

    public final kotlin.Lazy<PhotoViewBinding<PhotoView>> imageBinding;

    /**
     * Builds the Kotlin zero-argument function that creates the binding and wraps it in a lazy
     * holder.
     */
    public DriverViewImageActivity() {
        // Creates the photo view binding lazily on first access
        final class ImageBindingInitializer extends kotlin.jvm.internal.Lambda<PhotoViewBinding<PhotoView>>
                implements kotlin.jvm.functions.Function0<PhotoViewBinding<PhotoView>> {
            public ImageBindingInitializer() {
                // The argument 0 is the lambda's arity, matching Function0.
                super(0);
            }

            @Override
            public PhotoViewBinding<PhotoView> invoke() {
                return new PhotoViewBinding<>(DriverViewImageActivity.this, R.id.view_image_image);
            }
        }
        ImageBindingInitializer initializer = new ImageBindingInitializer();
        // Kotlin's default lazy runs the initializer once, on first access, and returns the cached
        // binding on every later access.
        imageBinding = LazyKt.lazy(initializer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutUtils.setContentLayout(this, R.layout.driver_view_image);

        ActivityUtils.setupToolbar(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Replaces the navigation icon with a close drawable after the toolbar has been set up.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_close_white));
    }

}
