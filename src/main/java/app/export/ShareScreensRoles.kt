// The members of ShareScreens (ShareScreens.kt) not built yet, moved here verbatim: the five slots and the
// bottom and top bars wait on names no compiled file holds (UnitActionWrapper of this form, app.bar.BottomBarModel,
// BottomBarLambda/BottomBarRecompose, TopBarRecompose, app.theme.ThemeColors; TopBarSlotLambda is listed). README.
// This file stays on the left-out list.
package app.export

import app.bar.BottomBarModel
import app.sync.CoroutineSynchronizer
import app.theme.ThemeColors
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

    fun TopBar(highlighted: Boolean, onNavigateBack: Function0<*>, onShare: Function0<*>, composer: T.n_2, flags: Int) {
        val composerImpl = composer as T.r_2
        composerImpl.startRestartGroup(235211033)
        var dirty = if ((flags and 6) == 0) {
            (if (composerImpl.changed(highlighted)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            // Both actions are compared with h, while highlighted uses g.
            dirty = dirty or (if (composerImpl.changedInstance(onNavigateBack)) 32 else 16)
        }
        val fullDirty = if ((flags and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onShare)) 256 else 128) else dirty
        // The change bits are 4/2, 32/16 and 256/128 per parameter. Skipping needs 146 = 2 + 16 +
        // 128 (nothing changed, bit 0x1 clear) and A() returning true.
        if ((fullDirty and 0x93) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val elevation = 0f
            O.y_2.b(
                null,
                m0.u_2.e,
                ThemeColors.topBarContent,
                elevation,
                null,
                b0.d_2.c(-1882295224, TopBarSlotLambda(onNavigateBack, onShare, highlighted), composerImpl),
                composerImpl,
                199728,
                17,
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(TopBarRecompose(highlighted, onNavigateBack, onShare, flags, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }
}
