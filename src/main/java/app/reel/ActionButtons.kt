package app.reel

import androidx.compose.foundation.layout.padding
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
        // In every kind, enabled picks the tint or the icon. For kind 1 it means playing, so the
        // pause icon shows.
        val x = enabled
        when (kind) {
            0 -> {
                // Each kind skips when its inputs are unchanged and the composer allows it.
                if ((p2 and 3) == 2 && r0.skipping) r0.skipToGroupEnd()
                else {
                    val res = getCheckIcon()
                    val may =
                        (if (x) Color.iconActive
                            else Color.iconInactive)
                    val ax = a.padding(1.dp).size(24.dp)
                    val p = "done"
                    // The string is the icon's content description for accessibility.
                    IconButtonComposables.ActionVectorIcon(res, p, ax, may, p1, 432, 0)
                }
            }
            // Kinds 1 to 3 are not built yet: ActionButtonsRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
