/*
 * The base for screen presenters. It has empty start and stop hooks that BaseActivity calls, and
 * static helpers for labelled buttons and money text.
 */
package app.taxi.core.ui.common.presenter;

import android.content.Context;

import app.taxi.core.ui.screen.ActivityContract;
import app.taxi.core.ui.widget.ActionButton;

import lib.taxi.app.base.activity.drawable.TitleDrawable;

import mx.com.kar.conductor.R;

/** Drives a screen: fills its widgets while it is started. */
public class Presenter implements ActivityContract.Callback<Object>, ActivityContract.Params {
    /**
     * Each presenter owns its own title drawable.
     */
    public final TitleDrawable titleDrawable = new TitleDrawable();

    public void onStart() {
    }

    public void onStop() {
    }

    /** Gives a button its label and its action. */
    public static void button(Context context, ActionButton button, int label, Runnable action) {
        // The label is a string resource read through the context.
        button.setValue(context.getString(label));
        button.setOnClick(action);
    }

    /** An amount of money as the app writes it. */
    public static String money(Context context, double amount) {
        // amount is the only format argument of R.string.money.
        return context.getString(R.string.money, amount);
    }

    /** An amount of money after its label. */
    public static String money(Context context, int label, double amount) {
        // The formatted amount becomes the label's single argument, so the label must take one
        // string argument.
        return context.getString(label, money(context, amount));
    }
}
