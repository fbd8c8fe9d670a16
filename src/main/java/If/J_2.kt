package If

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reels maker's playback bar's reset (q_2.v, keyed on the canvas's size): the bar's width is measured again (G_2). */
class J_2(
    private val measure: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        measure.value = true
    }
}
