package app.reel

import androidx.compose.runtime.Composer
import runtime.ComposerUtils.updateChangedFlags
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.q_2

/**
 * The listener's parameter type is erased. Kind 0 needs one accepting the reel export's events (the
 * footer's share actions); any other kind needs one accepting StickersModalState.
 */
class IndexedValueAction(
    private val listener: Function1<*, Unit>,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, cur: Int) {
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            // A mismatched listener fails only when invoked, with a ClassCastException.
            0 -> q_2.f(
                listener as (Any?) -> Any?,
                composer,
                _flags
            )

            // The other kind is not built yet: IndexedValueActionRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
