/*
 * For kind 0, a call passes q_2.h the composer and flags recomputed from the stored changed value
 * with its lowest bit set, and any other kind throws NoWhenBranchMatchedException.
 */
package app.reel

import androidx.compose.runtime.Composer
import runtime.ComposerUtils.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.q_2

class IndexedFlagAction(
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cur: Int) {
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> q_2.h(_flags, composer)
            // The other kinds are not built yet: IndexedFlagActionRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
