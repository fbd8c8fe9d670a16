/*
 * Outline provider that lets the chip's BuildTemplatesState, read from chip.O on every call, fill
 * in the outline. When that state is null it sets the outline alpha to zero instead.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        BuildTemplatesState buildTemplatesState = this.chip.O;
        if (buildTemplatesState != null) {
            buildTemplatesState.getOutline(outline);
        } else {
            // An alpha of 0 makes the outline fully transparent, so the view casts no visible
            // shadow from it.
            outline.setAlpha(0.0f);
        }
    }
}
