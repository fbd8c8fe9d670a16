// The kinds of SlotLambda (SlotLambda.kt) not built: kind 1 and the item row wait on app.loader.LoaderComposables,
// app.rows.ItemRows and app.items.ItemAction, which no file defines. README.
// This file stays on the left-out list.
package app.export

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.items.ItemAction
import app.loader.LoaderComposables
import app.rows.ItemRows
import androidx.compose.runtime.Composer
import androidx.compose.foundation.clickable

/**
 * Slot content: kind 1 shows a full-size loader content together with action, and any other kind
 * shows an item row that runs action when clicked.
 */
class SlotLambda(
    val kind: Int,
    val action: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        when (kind) {
            1 -> {
                val composerArg = composer as T.n_2
                val modifier = Modifier.fillMaxSize()
                val content = LoaderComposables.Content
                // This branch reads no flags and never skips, so it emits the content on every
                // call.
                O.x0_2.a(action, modifier, false, null, content, composerArg, 24624, 12)
                return Unit
            }
            else -> {
                val composerArg = composer as T.n_2
                val flagBits = (flags as Number).toInt()
                // Skips when bit 4 of the flags is set, bit 0 is clear and the composer is
                // skipping; flags 16 can skip, while 17 always draws.
                if ((flagBits and 0x11) == 16 && (composerArg as T.r_2).skipping) {
                    composerArg.P()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(Modifier, 8f, 0.0f, 2)
                    val composerImpl = composerArg as T.r_2
                    composerImpl.startReplaceGroup(535842615)
                    val changed = composerImpl.changed(action)
                    var remembered = composerImpl.rememberedValue()
                    // The ItemAction wrapper is rebuilt only when action has changed or nothing
                    // was remembered yet, so the row's click handler keeps its identity across
                    // recompositions.
                    if (changed || remembered == Composer.Empty) {
                        remembered = ItemAction(11, action)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    // The row is always enabled for clicks.
                    ItemRows.ItemRow(modifier.clickable(true, onClick = onClick), composerImpl, 0)
                }
                return Unit
            }
        }
    }
}
