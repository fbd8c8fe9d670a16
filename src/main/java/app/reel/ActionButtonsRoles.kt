/*
 * Draws an editor icon button whose icon comes from kind and whose tint comes from enabled. Kind 2
 * draws the undo icon, and every other kind, 0 and 1 included, draws redo. An enabled button takes
 * the scheme's foreground tint, and a disabled one takes the bar's background color.
 */
package app.reel

// ActionButtons' kinds 2 and 3 (the editor's undo and redo). Not built (README): they wait on ColorScheme.foreground,
// app.ui.paywall.IconButtonComposables and StoriesMakerComposables.BarBackgroundColor. ActionButtons.kt keeps kind 1.

import compat.composeValue
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R
import app.compose3.AppColors
import app.compose3.ColorScheme
import app.icons.getCheckIcon
import app.ui.paywall.IconButtonComposables
import app.ui.paywall.ColorUtils
import app.ui4.ShadowParams
import app.editor5.StoriesMakerComposables

/**
 * Kind and enabled are fixed at construction, so showing another icon or state takes a new
 * instance.
 */
class ActionButtons(
    val enabled: Boolean,
    val kind: Int,  // 0 done, 1 play/pause, 2 undo, 3 redo
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val r0 = p1
        val a = Modifier
        val x = enabled
        when (kind) {
            2 -> {
                // When the low two bits of the changed flags equal 2 (nothing this lambda depends
                // on was reported changed) and the composer allows skipping, the last output is
                // kept and nothing below runs.
                if ((p2 and 3) == 2 && r0.skipping) r0.skipToGroupEnd()
                else {
                    // composeValue runs painterResource inside this composer to load the undo
                    // drawable.
                    val p = p1.composeValue { painterResource(R.drawable.ic_undo) }
                    val may = if (x) ColorScheme.foreground
                        else StoriesMakerComposables.BarBackgroundColor
                    IconButtonComposables.ActionIcon(p, "Undo", null, may, p1, 48, 4)
                }
            }
            else -> {
                // This is the same skip test as the undo branch, applied to redo.
                if ((p2 and 3) == 2 && r0.skipping) r0.skipToGroupEnd()
                else {
                    val p = p1.composeValue { painterResource(R.drawable.ic_redo) }
                    val may = if (x) ColorScheme.foreground
                        else StoriesMakerComposables.BarBackgroundColor
                    IconButtonComposables.ActionIcon(p, "Redo", null, may, p1, 48, 4)
                }
            }
        }
    }
}
