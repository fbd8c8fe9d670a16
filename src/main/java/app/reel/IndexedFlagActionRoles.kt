/*
 * Restarts one of six composables that take only the changed flags, chosen by kind. Kinds 1 to 5
 * map to fixed content pieces, and every other kind, 0 included, draws the exit dialog body.
 */
package app.reel

// IndexedFlagAction's kinds that are not built (README).

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

class IndexedFlagAction(
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cur: Int) {
        // Bit 0 is set and then adjusted for the restarting scope, as in the callback variant, so
        // the callee does not skip.
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            1 -> AnalyzingContent(_flags, composer)
            2 -> ActionPanel(_flags, composer)
            3 -> CommonContent(_flags, composer)
            4 -> ExitDialogContent(_flags, composer)
            5 -> OfflineContent(_flags, composer)
            else -> ExitDialogBody(_flags, composer)
        }
    }
}
