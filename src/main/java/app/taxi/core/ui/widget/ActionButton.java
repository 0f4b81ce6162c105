/*
 * A labelled widget with an action; click runs the action from code.
 */
package app.taxi.core.ui.widget;

/** A labelled widget that runs the presenter's action when clicked. */
public interface ActionButton extends Widget<String> {
    void setOnClick(Runnable action);

    void click();
}
