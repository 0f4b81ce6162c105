/*
 * Shows an image in a PhotoView from a uri string.
 */
package app.taxi.android.ui.widget;

import android.app.Activity;
import android.net.Uri;

import app.taxi.android.ui.binding.ProgressBinding;
import app.taxi.core.ui.widget.Widget;

import com.github.chrisbanes.photoview.PhotoView;

/** Shows the image at the presenter's uri in a PhotoView. */
public class PhotoViewBinding<V extends PhotoView> extends ProgressBinding<V> implements Widget<String> {
    public PhotoViewBinding(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(String uri) {
        // A null uri clears the image; any other string is parsed without being checked.
        view.setImageURI(uri == null ? null : Uri.parse(uri));
    }
}
