/*
 * Handles a tap on a reel frame slot. A selected slot, or one where adding is not allowed, is
 * selected and confirmed. An unselected slot that allows adding only sends an add-item event for
 * the frame.
 */
package app.ui3;


import app.reel.model.ReelFrame;

import reels.AddItem;

import reels.SelectEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmAction implements Function0 {
    public final boolean allowAdd;
    public final Function1 onEvent;
    public final ReelFrame frame;
    public final androidx.compose.runtime.MutableState selectedSlot;
    public final boolean selected;
    public final int slot;
    public final Function0 onConfirm;

    public ConfirmAction(boolean z, boolean z2, Function1 function1, ReelFrame reelFrame, androidx.compose.runtime.MutableState mutableState2, int i, Function0 function0) {
        this.selected = z;
        this.allowAdd = z2;
        this.onEvent = function1;
        this.frame = reelFrame;
        this.selectedSlot = mutableState2;
        this.slot = i;
        this.onConfirm = function0;
    }

    @Override
    public final Object invoke() {
        boolean z = this.selected;
        boolean z2 = this.allowAdd;
        ReelFrame reelFrame = this.frame;
        Function1 function1 = this.onEvent;
        // Selected wins over allowAdd, so selected true with allowAdd true still selects; only
        // selected false with allowAdd true adds.
        if (z || !z2) {
            function1.invoke(new SelectEvent(reelFrame.getId(), true));
            // Storing the slot before onConfirm runs means the callback already sees the new
            // selection.
            this.selectedSlot.setValue(Integer.valueOf(this.slot));
            this.onConfirm.invoke();
        } else {
            function1.invoke(new AddItem(reelFrame.getId()));
        }
        return Unit.INSTANCE;
    }
}
