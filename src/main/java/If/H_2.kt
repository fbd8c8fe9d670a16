package If

import androidx.compose.runtime.MutableFloatState

/** The reels maker's playback bar's offset (q_2.v, kind 0): the thumb's slider hands its new offset in px on here. */
class H_2(private val offset: MutableFloatState, @Suppress("UNUSED_PARAMETER") kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        offset.floatValue = value
    }
}
