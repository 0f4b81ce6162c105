/*
 * The base widget contract: a value, an enabled state and visibility.
 */
package app.taxi.core.ui.widget;

/** A view the presenter writes a value into, and can enable or show. */
public interface Widget<T> {
    void setValue(T value);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
