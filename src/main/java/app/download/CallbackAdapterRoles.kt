package app.download

import app.editor5.RetrieveRemoteFontAction
import app.editor5.EffectDispatcher
import kotlinx.coroutines.CancellableContinuation

// Left out of the build: the kind of CallbackAdapter that does not compile yet, moved here verbatim:
// 4 hands RetrieveRemoteFontAction a CancellableContinuation<Any> where it takes CancellableContinuation<Any?>.
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(
        current: Any?,
        total: Any?
    ): Any? {
        return when (kind) {
            4 -> {
                (target as EffectDispatcher).invoke(RetrieveRemoteFontAction(current as String, total as CancellableContinuation<Any>));
                Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
