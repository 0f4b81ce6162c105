/*
 * Lets the controller enable a stepper and set its step without touching a view.
 */
package lib.taxi.api.ui.widget;

/** A + or − button: each tap asks for one step; it is disabled at its bound. */
public interface StepperButton {
    void setEnabled(boolean enabled);

    void setOnStep(Runnable step);
}
