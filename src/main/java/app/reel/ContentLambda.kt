package app.reel

import androidx.compose.runtime.Composer
import app.reel.model.Reel
import kotlin.jvm.internal.q_2

/**
 * One lambda type for four contents chosen by kind. Per kind, source is cast to ReelHolder,
 * PaywallStateHolder, a MutableState holding a Sink, or EditorViewModel.
 */
class ContentLambda(
    val source: Any,
    val kind: Int,
) : Function4<Any, Any, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any, p3: Composer, p4: Int) {
        when (kind) {
            0 -> {
                val reel = p2 as Reel
                val state = source as ReelHolder
                q_2.r(reel, state.title, null, p3, p4 shr 3 and 14)
            }
            // Kinds 1 to 3 are not built yet: ContentLambdaRoles.kt (README).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
