// The members of ShareScreens (ShareScreens.kt) not built: the five slots and the bottom bar wait on names no
// compiled file holds (UnitActionWrapper of this form, app.bar.BottomBarModel, BottomBarLambda/BottomBarRecompose).
// ShareScreens.kt keeps TopBar. README. This file stays on the left-out list.
package app.export

import app.bar.BottomBarModel
import app.sync.CoroutineSynchronizer
import app.visibility.Visibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Share screen composables plus five UnitActionWrapper slots, numbered 1 to 5.
 */
object ShareScreens {

    @JvmField
    val ToolbarSlot = UnitActionWrapper(1)

    @JvmField
    val ListSlot = UnitActionWrapper(2)

    @JvmField
    val FooterSlot = UnitActionWrapper(3)

    @JvmField
    val DialogSlot = UnitActionWrapper(4)

    @JvmField
    val EmptySlot = UnitActionWrapper(5)

    fun BottomBar(highlighted: Boolean?, controller: BottomBarModel, composer: T.n_2, flags: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(1556517615)
        // Highlighted gets 4 when f reports a change and 2 when not, unless the caller already set
        // bits 6.
        var dirty = if ((flags and 6) == 0) {
            (if (composerImpl.changed(highlighted)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            // Bit 0x40 makes the controller check use h instead of f. The result adds 32 or 16.
            val controllerChanged = if ((flags and 0x40) == 0) composerImpl.changed(controller) else composerImpl.changedInstance(controller)
            dirty = dirty or (if (controllerChanged) 32 else 16)
        }
        // Skips only when dirty has 0x10 and 0x2 set and 0x1 clear (for example 18), and A()
        // returns true.
        if ((dirty and 0x13) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            E5.q_2.b(
                highlighted,
                null,
                null,
                "Bottom bar",
                b0.d_2.c(-598773074, BottomBarLambda(controller, 0), composerImpl),
                composerImpl,
                (dirty and 0xe) or 0x6c00,
                6,
            )
        }
        val scope = composerImpl.endRestartGroup()
        // The recompose entry keeps the original flags, not dirty, so the next pass recomputes the
        // change bits.
        if (scope != null) {
            scope.updateScope(BottomBarRecompose(highlighted, flags, 0, controller) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }
}
