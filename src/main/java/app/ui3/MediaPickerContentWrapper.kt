/*
 * Captures a fixed argument set and, each time it is called with a composer, forwards all of the
 * arguments to kotlin.jvm.internal.q_2.v and returns Unit; p2 is ignored.
 */
package app.ui3

import androidx.compose.ui.Modifier

/** Re-invokes the picker composable with the captured arguments. */
class MediaPickerContentWrapper(
    @JvmField val content: Boolean,
    @JvmField val index: Int,
    @JvmField val callbacks: Long,
    @JvmField val options: Long,
    @JvmField val scope: Long,
    @JvmField val modifier: Modifier?,
    @JvmField val displayContent: Function2<*, *, *>,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val onResultCallback: Function1<*, *>,
    @JvmField val onResult: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as T.n_2
        // Sets the lowest bit of onResult before T.s_2.R, so 4 becomes 5 while 5 stays 5.
        val changed = T.s_2.R(onResult or 1)
        kotlin.jvm.internal.q_2.v(
            content, index, callbacks, options, scope, modifier, displayContent, onSelect, onResultCallback,
            composer, changed
        )
        return Unit
    }
}
