/*
 * Lets the controller open the trip or dial a number without holding an activity.
 */
package lib.taxi.api.ui.screen;

/** Where the main screen sends the driver, besides the entries it binds itself. */
public interface Navigation {
    void openTrip();

    void call(String number);
}
