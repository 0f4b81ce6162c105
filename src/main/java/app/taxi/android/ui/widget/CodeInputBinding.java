/*
 * An EditText binding that registers itself as the field's TextWatcher and forwards the full text
 * to onChangeListener after every change.
 */
package app.taxi.android.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.taxi.core.ui.widget.CodeInput;

import java.util.function.Consumer;

/** The code field; every change of its text goes to the change listener. */
public class CodeInputBinding extends ValueBinding<EditText> implements CodeInput, TextWatcher {
    public Consumer<String> onChangeListener;

    public CodeInputBinding(EditText view) {
        super(view);
        // Registered once in the constructor and kept for the binding's lifetime.
        view.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires when code sets the text, for example through setValue; while no listener is
        // set, changes are ignored.
        if (onChangeListener != null) onChangeListener.accept(s.toString());
    }
}
