package app.download

import app.asset3.AssetSource
import app.store.MutableStore
import app.editor5.RetrieveRemoteFontAction
import app.editor5.EffectDispatcher
import app.support.AppUtils
import kotlinx.coroutines.CancellableContinuation

// Left out of the build: the kinds of CallbackAdapter that do not compile yet, moved here verbatim:
// 2 waits on app.store.MutableStore (out) and AppUtils.assetIdOf (app.support, nowhere); 4 hands
// RetrieveRemoteFontAction a CancellableContinuation<Any> where it takes CancellableContinuation<Any?>.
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
            2 -> {
                (target as MutableStore).putItem(AppUtils.assetIdOf(current as AssetSource), total)
                Unit
            }
            4 -> {
                (target as EffectDispatcher).invoke(RetrieveRemoteFontAction(current as String, total as CancellableContinuation<Any>));
                Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
