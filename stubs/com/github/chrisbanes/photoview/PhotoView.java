package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for PhotoView (chrisbanes), a zoomable ImageView, which is not served: a plain ImageView. */
public class PhotoView extends ImageView {
    /**
     * Only the XML constructor; the library also has a Context-only one.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
