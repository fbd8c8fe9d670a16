package app.export

import androidx.compose.runtime.MutableState
import kotlin.time.Duration

/**
 * A value the compiled-form screens derive from a state ([kind] over the state it reads). Kind 27 is the
 * check-e-mail step's countdown text (ResendCodeContent): the time left before a resend, as minutes:seconds.
 */
class ViewStateAccessor(private val source: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        27 -> {
            @Suppress("UNCHECKED_CAST")
            val remaining = (source as MutableState<Duration>).value
            remaining.toComponents { minutes, seconds, _ -> "$minutes:" + seconds.toString().padStart(2, '0') }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
