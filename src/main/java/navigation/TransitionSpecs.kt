/*
 * Supplies fade transitions for animated navigation content: kind 0 fades in and any other kind
 * fades out. Both use one spec built by e_2.s with the same arguments. ENTER and EXIT are shared
 * instances for the two kinds.
 */
package navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import v.e_2
import androidx.compose.animation.AnimatedContentTransitionScope

class TransitionSpecs(private val kind: Int) : Function1<AnimatedContentTransitionScope<*>, Any?> {

    override fun invoke(scope: AnimatedContentTransitionScope<*>): Any? {
        // The scope is never read, so the result depends only on kind.
        return when (kind) {
            0 -> fadeIn(e_2.s(700, 0, null, 6))
            else -> fadeOut(e_2.s(700, 0, null, 6))
        }
    }

    companion object {
        val ENTER = TransitionSpecs(0)
        val EXIT = TransitionSpecs(1)
    }
}
