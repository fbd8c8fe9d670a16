package If

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The reels maker's playback bar's restart (q_2.v's recompose scope): q_2.v again with the same arguments. */
class I_2(
    private val isPlaying: Boolean,
    private val frameCount: Int,
    private val position: Long,
    private val duration: Long,
    private val sizeKey: Long,
    private val modifier: Modifier?,
    private val updateIsPlaying: Function2<*, *, *>,
    private val onSeek: Function1<*, *>,
    private val onLayout: Function1<*, *>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        kotlin.jvm.internal.q_2.v(isPlaying, frameCount, position, duration, sizeKey, modifier, updateIsPlaying, onSeek,
            onLayout, composer, T.s_2.R(changed or 1))
    }
}
