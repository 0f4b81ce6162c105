/*
 * Sets the switch unchecked; the switch's checked-change listener does the rest, and nothing fires
 * if the switch was already off.
 */
package lib.taxi.app.view.main;

import android.view.View;
import android.widget.CompoundButton;

/** A tap on the status switch's "off" label sets the switch off. */
public class StatusOffClickListener implements View.OnClickListener {
    public final CompoundButton toggle;

    public StatusOffClickListener(CompoundButton toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        toggle.setChecked(false);
    }
}
