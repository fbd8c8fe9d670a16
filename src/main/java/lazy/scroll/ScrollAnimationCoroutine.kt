/*
 * Animates from 0 to the target distance with the given spec inside a ScrollScope, and
 * FloatDeltaLambda in mode 0 scrolls by each frame's change. The new FloatRef starts at 0f,
 * matching the initial value.
 */
package lazy.scroll

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope as TextAlignCenter
import kotlin.jvm.internal.Ref

class ScrollAnimationCoroutine(
    private val target: Int,
    private val scrollState: AnimationSpec<Float>
) : suspend (TextAlignCenter) -> Unit {
    override suspend fun invoke(scope: TextAlignCenter) {
        val state = Ref.FloatRef()
        animate(
            initialValue = 0f,
            targetValue = target.toFloat(),
            animationSpec = scrollState,
            block = FloatDeltaLambda(state, scope, 0)
        )
    }
}
