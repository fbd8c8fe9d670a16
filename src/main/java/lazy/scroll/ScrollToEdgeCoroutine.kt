package lazy.scroll

import app.animation.AnimationSpecs
import app.animation.CollectFloatContinuationC
import app.gestures.TextAlignCenter
import kotlin.jvm.internal.Ref

class ScrollToEdgeCoroutine(
    private val target: Int,
    private val scrollState: CollectFloatContinuationC
) : suspend (TextAlignCenter) -> Unit {
    override suspend fun invoke(scope: TextAlignCenter) {
        // Holds the last applied value. It starts at 0 to match initialValue, so the first delta
        // is measured from zero.
        val state = Ref.FloatRef()
        AnimationSpecs.animate(
            initialValue = 0f,
            targetValue = target.toFloat(),
            animationSpec = scrollState,
            block = FloatDeltaLambda(state, scope, 1)
        )
    }
}
