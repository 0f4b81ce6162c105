/*
 * A photo widget that also shows a rating.
 */
package app.taxi.core.ui.widget;

/** A person's photo (the value, a uri) with their rating. */
public interface RatingView extends Widget<String> {
    void setRating(Float rating);
}
