/*
 * A part of the screen that can only be shown or hidden.
 */
package app.taxi.core.ui.widget;

/** A part of the screen that is only shown or hidden. */
public interface CollapsiblePanel {
    void setVisible(boolean visible);
}
