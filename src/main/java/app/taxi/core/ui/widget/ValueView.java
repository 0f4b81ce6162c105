/*
 * A widget that also reports the values the user enters.
 */
package app.taxi.core.ui.widget;

import java.util.function.Consumer;

/** A widget that also reports the values the user gives it. */
public interface ValueView<T> extends Widget<T> {
    void setListener(Consumer<T> listener);
}
