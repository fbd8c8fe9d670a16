/*
 * Touch-exploration accessibility helper that presents a chip as at most two virtual views. The
 * listing method always adds id 0 and adds id 1 only when chip.c() is true, the chip's
 * BuildTemplatesState has closeIconVisible set, and chip.R is non-null.
 * onPopulateNodeForVirtualView gives id 1 a close-icon description, bounds from Chip.a, an extra
 * action and the chip's enabled state. Every other id gets an empty description and Chip.j0
 * bounds.
 */
package chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.landetia.android.app.R;

import java.util.ArrayList;

import app.accessibility.AccessibilityActionCompat;
import app.accessibility.AccessibilityNodeInfoCompat;
import app.customview.ExploreByTouchHelper;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    /**
     * hostView goes to the base helper, while every query in this class uses the stored chip.
     */
    public ChipAccessibilityHelper(Chip chip, Chip hostView) {
        super(hostView);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, 1 is its close icon.
    @Override // app.customview.ExploreByTouchHelper
    public final void l(ArrayList arrayList) {
        boolean closeIconShown = false;
        arrayList.add(0);
        Rect rect = Chip.j0;
        Chip chip = this.chip;
        if (chip.c()) {
            BuildTemplatesState buildTemplatesState = chip.O;
            // A null state counts as no visible close icon.
            if (buildTemplatesState != null && buildTemplatesState.closeIconVisible) {
                closeIconShown = true;
            }
            // Returns before adding 1 when the icon is hidden or chip.R is null, which leaves the
            // list holding only 0.
            if (!closeIconShown || chip.R == null) {
                return;
            }
            arrayList.add(1);
        }
    }

    @Override // app.customview.ExploreByTouchHelper
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.a;
        // Any id other than 1, including 0, gets an empty description and the Chip.j0 bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.j0);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        // An explicit close-icon description takes priority. Otherwise one is formatted from the
        // string resource with the chip text, using an empty string when the text is empty, and
        // then trimmed of surrounding whitespace.
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, TextUtils.isEmpty(text) ? "" : text).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        node.b(AccessibilityActionCompat.e);
        // Mirrors the chip's enabled state, so a disabled chip reports a disabled close icon.
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
