/*
 * Checked-change listener that passes each event, with the same button and checked state, on to
 * the OnCheckedChangeListener held in chip.S, if there is one.
 */
package chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public CheckedChangeForwarder(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Read on every event rather than cached, so a listener set or cleared later applies to
        // the next change; while it is null, events are dropped.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.S;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
