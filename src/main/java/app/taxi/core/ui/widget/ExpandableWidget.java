package app.taxi.core.ui.widget;

/** An on/off widget: the value is its state, the listener gets the state the user asks for. */
public interface ExpandableWidget extends ValueView<Boolean> {
}
