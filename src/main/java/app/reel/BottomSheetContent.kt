/*
 * Renders one of three bottom-sheet bodies chosen by kind: kinds 0 and 1 pass an EmptyState item
 * to BarcodeWriterBase.bottomSheetContent, and any other kind passes a MediaPicker to
 * RemoveBackgroundIntroScreens.RemoveBackgroundAction. Every branch records whether the item
 * changed, skips when nothing changed, and otherwise hands over an action remembered against state
 * and built as StateHolderAction tagged 0, 1 or 2.
 */
package app.reel

import androidx.compose.runtime.Composer
import app.format.LayoutWeightModifier
import app.ui3.EmptyState
import app.barcode.BarcodeWriterBase
import paywall.ui.RemoveBackgroundIntroScreens
import paywall.ui.MediaPicker
import app.ui4.StateHolder

class BottomSheetContent(
    val state: StateHolder,
    val kind: Int,
) : Function4<LayoutWeightModifier, Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LayoutWeightModifier, p2: Any, p3: Composer, p4: Int) {
        var flags = p4
        when (kind) {
            0 -> {
                val lock = p2 as EmptyState
                val r = p3
                // Bits 0x30 hold p2's change state; when they are unset, changed or
                // changedInstance (picked by bit 0x40) decides, storing 32 for changed or 16 for
                // unchanged.
                if ((flags and 0x30) == 0)
                    flags = flags or (if (if ((flags and 0x40) == 0) r.changed(lock) else r.changedInstance(lock)) 32 else 16)
                // 0x91 masks the force bit, p2's unchanged bit 0x10 and bit 0x80; the body is
                // skipped only when the last two are set, the force bit is clear and the composer
                // is skipping.
                if ((flags and 0x91) == 0x90 && r.skipping) r.skipToGroupEnd()
                else {
                    r.startReplaceGroup(985846999)
                    val changed = r.changed(state)
                    var k = r.rememberedValue()
                    // The action is rebuilt only on first composition or when state changes, so
                    // otherwise the callee sees the same lambda instance across recompositions.
                    if (changed || k === Composer.Empty) {
                        k = StateHolderAction(state, 0)
                        r.updateRememberedValue(k)
                    }
                    r.endReplaceGroup()
                    // flags shr 3 and 14 moves p2's change bits into the callee's first-parameter
                    // slot: 0x20 (changed) becomes 4, and 0x10 (unchanged) becomes 2.
                    BarcodeWriterBase.bottomSheetContent(lock, k as Function0<Unit>, r, flags shr 3 and 14)
                }
            }
            1 -> {
                val reason = p2 as EmptyState
                val composer = p3
                if ((flags and 0x30) == 0)
                    flags = flags or (if (if ((flags and 0x40) == 0) composer.changed(reason) else composer.changedInstance(reason)) 32 else 16)

                if ((flags and 0x91) == 0x90 && composer.skipping)
                    composer.skipToGroupEnd()
                else {
                    composer.startReplaceGroup(1313622780)
                    val changed = composer.changed(state)
                    var k = composer.rememberedValue()
                    if (changed || k === Composer.Empty) {
                        k = StateHolderAction(state, 1)
                        composer.updateRememberedValue(k)
                    }
                    composer.endReplaceGroup()
                    BarcodeWriterBase.bottomSheetContent(reason, k as Function0<Unit>, composer, flags shr 3 and 14)
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and p2 must then be a MediaPicker or the
                // cast throws.
                val c = p2 as MediaPicker
                val r = p3
                if ((flags and 0x30) == 0)
                    flags = flags or (if (if ((flags and 0x40) == 0) r.changed(c) else r.changedInstance(c)) 32 else 16)

                if ((flags and 0x91) == 0x90 && r.skipping)
                    r.skipToGroupEnd()
                else {
                    r.startReplaceGroup(168451066)
                    val changed = r.changed(state)
                    var k = r.rememberedValue()
                    if (changed || k === Composer.Empty) {
                        k = StateHolderAction(state, 2)
                        r.updateRememberedValue(k)
                    }
                    r.endReplaceGroup()
                    RemoveBackgroundIntroScreens.RemoveBackgroundAction(c, k as Function0<Unit>, r, flags shr 3 and 14)
                }
            }
        }
    }
}
