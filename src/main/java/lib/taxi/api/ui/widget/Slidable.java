/*
 * Adds a shown or hidden place and a tap listener to CollapsiblePanel; the listener only asks, and
 * the owner must call setShown to move the panel.
 */
package lib.taxi.api.ui.widget;

import app.taxi.core.ui.widget.CollapsiblePanel;

/** A panel that slides between a shown and a hidden place; the driver can tap it to slide it. */
public interface Slidable extends CollapsiblePanel {
    void setShown(boolean shown);

    void setListener(Listener listener);

    /** Hears a tap on the panel, which asks for the other place. */
    interface Listener {
        void onSlide(boolean shown);
    }
}
