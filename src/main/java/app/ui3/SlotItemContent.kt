/*
 * Composes one frame of the strip for a given index. It works out the dirty bits for the item
 * scope and index and skips when nothing changed. Otherwise it passes the frame, its selected and
 * active flags and a clickable modifier to C_2.b. The measure callback and the click action are
 * remembered between recompositions.
 */
package app.ui3

import T.e0_2
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.datatypes.isEmptyString
import app.reel.model.ReelFrame as Slot
import reels.LoadedState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable

internal class SlotItemContent(
    private val slots: List<Slot>,
    private val loadedState: LoadedState,
    private val isEnabled: Boolean,
    private val onEvent: (Any?) -> Unit,
    private val onConfirm: () -> Unit,
    private val scrollPositionState: e0_2<*>,
    private val enabledState: e0_2<*>
) : (LazyItemScope, Int, T.n_2, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: T.n_2, changed: Int) {
        var dirty = changed
        // Bits 0x06 describe itemScope and 0x30 the index; when the caller left them unknown,
        // changed() fills in 4 or 32 for changed and 2 or 16 for unchanged.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as T.r_2).changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as T.r_2).changed(index)) 32 else 16)
        }
        // Skips only when dirty and 0x93 equal 0x92, that is bits 0x80, 0x10 and 0x02 set and bit
        // 0x01 clear, and the composer is skipping.
        if ((dirty and 0x93) == 146 && (composer as T.r_2).skipping) {
            composer.skipToGroupEnd()
        } else {
            val slot = slots[index]
            val composerImpl = composer as T.r_2
            composerImpl.startReplaceGroup(-1273652772)
            val hasImage = !slot.media.isEmptyString()
            val isSelected = index.toUInt() == loadedState.selectedSlot
            // The active slot is the first frame without media (LoadedState.selectedIndex): a tap there adds.
            val isActive = loadedState.selectedIndex == index
            val base = Modifier

            composerImpl.startReplaceGroup(374568083)
            var sizeCallback = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // No keys: EventDispatchLambda kind 0 is created on first composition and then writes
            // the measured width into scrollPositionState each time the item is positioned.
            if (sizeCallback == empty) {
                sizeCallback = EventDispatchLambda(scrollPositionState, 0)
                composerImpl.updateRememberedValue(sizeCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositioned = sizeCallback as (Any?) -> Unit
            composerImpl.endReplaceGroup()
            val modifier = base.onGloballyPositioned(onPositioned)

            composerImpl.startReplaceGroup(374573730)
            // Index counts as changed when dirty's 0x30 bits are exactly 32; when bits 0x70 are
            // all clear it asks changed(index); with only 16 among bits 0x70, the xor gives 32,
            // which is not above 32, so it is not asked.
            val invalid = composerImpl.changed(hasImage) or composerImpl.changed(isActive) or
                composerImpl.changed(onEvent) or composerImpl.changed(slot) or
                ((((dirty and 0x70) xor 0x30) > 32 && composerImpl.changed(index)) || (dirty and 0x30) == 32) or
                composerImpl.changed(onConfirm)
            var clickAction = composerImpl.rememberedValue()
            if (invalid || clickAction == empty) {
                clickAction = ConfirmAction(hasImage, isActive, onEvent, slot, enabledState, index, onConfirm)
                composerImpl.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickAction as () -> Unit
            composerImpl.endReplaceGroup()

            // clickable(isEnabled) leaves taps ignored while isEnabled is false.
            com.google.android.gms.internal.play_billing.C_2.b(
                slot, isSelected, isActive, modifier.clickable(isEnabled, onClick = onClick), composerImpl, 0
            )
            composerImpl.endReplaceGroup()
        }
    }
}
