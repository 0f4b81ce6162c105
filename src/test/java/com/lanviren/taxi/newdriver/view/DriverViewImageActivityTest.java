/*
 * Opens the image viewer with an android.resource uri in the intent's IMAGE extra, then checks
 * that the viewer shows that drawable and closes from the toolbar's home button.
 */
package com.lanviren.taxi.newdriver.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.taxi.driver.view.contract.image.ViewImageContract;

import com.github.chrisbanes.photoview.PhotoView;

import mx.com.kar.conductor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DriverViewImageActivityTest {
    @Test
    public void showsTheImageTheIntentNamesAndCloses() {
        int image = R.drawable.ic_header_close_white;
        // The uri ends with the numeric resource id, so the loaded drawable can be traced back to
        // it.
        Intent intent = new Intent().putExtra(ViewImageContract.IMAGE, "android.resource://mx.com.kar.conductor/" + image);
        DriverViewImageActivity a = Robolectric.buildActivity(DriverViewImageActivity.class, intent).setup().get();

        PhotoView photo = a.findViewById(R.id.view_image_image);
        // The binding must hold the layout's own PhotoView, not a second instance.
        assertSame(photo, a.imageBinding.getValue().view);
        // Proves the drawable was loaded from that resource id.
        assertEquals(image, shadowOf(photo.getDrawable()).getCreatedFromResId());

        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }
}
