package If

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation

/**
 * The reels maker's playback bar's seek drag (q_2.v's pointer input over the bar): a drag pauses a playing reel
 * ([updateIsPlaying], the controls' ControlsCallback), moves the thumb along the bar's [width] px and seeks to the time
 * it stands for ([onSeek], ms), and plays on from there when it ends if the reel played before.
 */
class M_2(
    private val updateIsPlaying: (Any?, Any?) -> Unit,
    private val onSeek: (Any?) -> Unit,
    private val offset: MutableFloatState,
    private val playing: State<Boolean>,
    private val width: State<Int>,
    private val duration: State<Long>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        var resume = false
        scope.detectHorizontalDragGestures(
            onDragStart = {
                resume = playing.value
                if (resume) updateIsPlaying(false, null)
            },
            onDragEnd = { if (resume) updateIsPlaying(true, null) },
            onDragCancel = { if (resume) updateIsPlaying(true, null) },
        ) { _, dragAmount ->
            val bar = width.value.coerceAtLeast(1)
            offset.floatValue = (offset.floatValue + dragAmount).coerceIn(0f, bar.toFloat())
            onSeek((offset.floatValue / bar * duration.value).toLong())
        }
    }
}
