package app.taxi.core.ui.screen;

/** What presenters call to read and change the app's data. */
public interface ActorContract {
}
