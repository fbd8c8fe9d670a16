package app.reel

// IndexedValueAction's other kind (its else branch). Not built (README): it waits on stickerToolbar and
// StickersModalState, which no file defines.

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The listener's parameter type is erased. Kind 0 needs one accepting Event; any other kind needs
 * one accepting StickersModalState.
 */
class IndexedValueAction(
    private val listener: Function1<*, Unit>,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cur: Int) {
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            else -> stickerToolbar(
                listener as Function1<StickersModalState, Unit>,
                composer,
                _flags
            )
        }
    }
}
