/*
 * The view methods of the code entry screen, plus the Callback its inputs call. The presenter
 * drives the message, progress, retry option, no-SMS button and timer.
 */
package app.taxi.core.ui.auth.code;

import app.taxi.core.ui.screen.ActivityContract;

/** The screen where the driver enters the verification code the server sent. */
public interface SmsCodeContract {
    /** How the code was sent. */
    enum CodeType { EMAIL, PHONE }

    void showMessage(String message);

    void applyCodeType(CodeType codeType);

    void setTryAgainVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void setNoSmsButton(boolean visible, String text);

    /**
     * Sets the field's value together with the longest code it accepts.
     */
    void setCodeInput(String value, int maxLength);

    void setMessage(String text);

    /**
     * Shows or hides a timeline that runs from start to finish, with its hint.
     */
    void setTimeLine(boolean visible, long start, long finish, String hint);

    /** What the screen's inputs ask of the presenter. */
    interface Callback extends ActivityContract.Callback<Object> {
        /**
         * Called with the whole code after each change.
         */
        void onCodeChanged(String code);

        void onNoSms();

        void onTryAgain();

        void onTerms();

        void onBack();
    }
}
