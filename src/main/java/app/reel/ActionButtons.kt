/*
 * Draws one icon button chosen by kind: kind 0 shows a check icon whose tint follows enabled, and
 * kind 1 shows a pause icon when enabled is true and a play icon otherwise, inside a 5dp rounded
 * shape with a cached draw step. Each invocation is a composable body that returns early through
 * skipToGroupEnd when Compose reports no changed inputs.
 */
package app.reel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.res.painterResource
import app.compose3.ColorScheme
import app.compose3.ComposeIconHolder
import app.ui4.DrawWithCacheFunction
import com.landetia.android.app.R
import compat.composeValue
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.getCheckIcon
import app.material.IconButtonComposables
import app.theme.iconActive
import app.theme.iconInactive

class ActionButtons(
    val enabled: Boolean,
    val kind: Int,  // 0 done, 1 play/pause, 2 undo, 3 redo
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val r0 = p1
        val a = Modifier
        val x = enabled
        when (kind) {
            0 -> {
                // The low two bits of p2 equal 2 only when no input changed; together with a
                // skipping composer, the previous output is reused.
                if ((p2 and 3) == 2 && r0.skipping) r0.skipToGroupEnd()
                else {
                    val res = getCheckIcon()
                    val may =
                        (if (x) Color.iconActive
                            else Color.iconInactive)
                    val ax = a.padding(1.dp).size(24.dp)
                    val p = "done"
                    IconButtonComposables.ActionVectorIcon(res, p, ax, may, p1, 432, 0)
                }
            }
            1 -> {
                if ((p2 and 3) == 2 && r0.skipping) r0.skipToGroupEnd()
                else {
                    val res =
                        if (x) R.drawable.ic_pause
                        else R.drawable.ic_play
                    val p = p1.composeValue { painterResource(res) }
                    val sp0 = 5f
                    // sp0 is also passed to DrawWithCacheFunction below, so a change here affects
                    // both uses.
                    val sh = RoundedCornerShape(sp0.dp)
                    val sp1 = 0.2f
                    val y = m0.u_2.b(sp1, ColorScheme.contentColor)
                    val sp2 = -10f
                    val sp4 = -12f
                    // The pair (-10f, -12f), the shape, the color and the remaining numbers go
                    // unchanged to DrawWithCacheFunction, which the drawWithCache modifier runs.
                    val p2x = Pair(sp2, sp4)
                    val pr = DrawWithCacheFunction(p2x, sh, y, 10f, sp0, 8f)
                    val cc = a.drawWithCache(pr)
                    // The tint comes from the shared ComposeIconHolder value, not from enabled; in
                    // this branch only the icon resource depends on enabled.
                    IconButtonComposables.iconButton(
                        p,
                        "play/pause control",
                        cc,
                        ComposeIconHolder.iconTint.value.toLong(),
                        p1,
                        3120,
                        0
                    )
                }
            }
            // Kinds 2 and 3 are not built yet: ActionButtonsRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
