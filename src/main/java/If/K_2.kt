package If

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reels maker's playback bar's sync (q_2.v, keyed on the position, the bar's width and the length): the thumb's
 * offset follows the position, as q_2.v first sets it (a length or width at or below 0 counts as 1).
 */
class K_2(
    private val offset: MutableFloatState,
    private val position: Long,
    private val duration: State<Long>,
    private val width: State<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offset.floatValue = app.media6.TimeFormats.scalePosition(position, duration.value.takeIf { it > 0 } ?: 1L, width.value.takeIf { it > 0 } ?: 1)
    }
}
