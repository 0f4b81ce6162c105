/*
 * A code entry field that can be enabled or disabled.
 */
package app.taxi.core.ui.widget;

/** The input of a verification code. */
public interface CodeInput {
    void setEnabled(boolean enabled);
}
