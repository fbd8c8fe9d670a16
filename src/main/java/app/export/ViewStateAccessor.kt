package app.export

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.reel.sink.Sink
import reels.CloseClicked
import reels.ExportClicked
import kotlin.time.Duration

/**
 * A value the compiled-form screens derive from a state ([kind] over the state it reads). Kind 27 is the
 * check-e-mail step's countdown text (ResendCodeContent): the time left before a resend, as minutes:seconds. Kinds 17
 * to 19 are the reels maker's (reels.ReelContent's back, which closes as the toolbar's close does; reels.LayerContent's
 * toolbar: close and export), sent to the screen's sink.
 */
class ViewStateAccessor(private val source: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        27 -> {
            @Suppress("UNCHECKED_CAST")
            val remaining = (source as MutableState<Duration>).value
            remaining.toComponents { minutes, seconds, _ -> "$minutes:" + seconds.toString().padStart(2, '0') }
        }
        17, 18 -> ((source as State<*>).value as Sink).invoke(CloseClicked)
        19 -> ((source as State<*>).value as Sink).invoke(ExportClicked)
        else -> throw NoWhenBranchMatchedException()
    }
}
