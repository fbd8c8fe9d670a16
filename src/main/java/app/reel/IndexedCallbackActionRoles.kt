/*
 * Restarts one of twelve single-action composables chosen by kind. Kinds 1 to 11 name fixed
 * screens and buttons, and every other kind, 0 included, draws the title bar. The same action and
 * changed flags are passed whatever the kind.
 */
package app.reel

// IndexedCallbackAction's kinds that are not built (README).

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

class IndexedCallbackAction(
    private val changed: Int,
    private val kind: Int,
    private val action: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cur: Int) {
        // Setting bit 0 of the saved flags before updateChangedFlags makes the callee recompose
        // rather than skip when its restart scope reruns it.
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            1 -> CloseButton(action, composer, _flags)
            2 -> ActionButton(action, composer, _flags)
            3 -> AnalyzingScreen(action, composer, _flags)
            4 -> ExitDialog(action, composer, _flags)
            5 -> TrackLoadError(action, composer, _flags)
            6 -> AnalyzingVideoScreen(action, composer, _flags)
            7 -> renderHeader(action, composer, _flags)
            8 -> DismissButton(action, composer, _flags)
            9 -> OfflineRetryContent(action, composer, _flags)
            10 -> SaveButton(action, composer, _flags)
            11 -> ExitButton(action, composer, _flags)
            else -> TitleBar(action, composer, _flags)
        }
    }
}
