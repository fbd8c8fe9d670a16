/*
 * For kind 0, a call passes the stored action to q_2.g along with the composer and flags
 * recomputed from the stored changed value, and any other kind throws
 * NoWhenBranchMatchedException.
 */
package app.reel

import androidx.compose.runtime.Composer
import runtime.ComposerUtils.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.q_2

class IndexedCallbackAction(
    private val changed: Int,
    private val kind: Int,
    private val action: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, cur: Int) {
        // The expression changed or 1 sets the lowest bit before updateChangedFlags runs, so a
        // stored 4 becomes 5.
        val _flags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> q_2.g(action, composer, _flags)
            // The other kinds are not built yet: IndexedCallbackActionRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
