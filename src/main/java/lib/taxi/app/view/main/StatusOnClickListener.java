/*
 * Sets the switch checked; the switch's checked-change listener does the rest, and nothing fires
 * if the switch was already on.
 */
package lib.taxi.app.view.main;

import android.view.View;
import android.widget.CompoundButton;

/** A tap on the status switch's "on" label sets the switch on. */
public class StatusOnClickListener implements View.OnClickListener {
    public final CompoundButton toggle;

    public StatusOnClickListener(CompoundButton toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        toggle.setChecked(true);
    }
}
