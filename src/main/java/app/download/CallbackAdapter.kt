/*
 * Routes a two-argument callback to one of six targets, picked by kind. Each branch casts the
 * target and both arguments to the types that branch expects and forwards them, so a mismatched
 * kind or argument type fails with a ClassCastException only when the callback is invoked. Every
 * branch returns Unit except kind 3, which returns whatever completing the deferred returns.
 */
package app.download

import app.asset3.AssetSource
import app.editor5.EffectDispatcher
import app.editor5.RetrieveRemoteFontAction
import app.fontselector.ui.BorderValue
import app.store.MutableStore
import support.toCharExactPlaceholder
import music.Loading
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ProducerScope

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
            0 -> {
                // Turns the byte counts into a fraction: current 50 and total 200 give
                // Loading(0.25). trySend does not suspend, so an update the channel cannot take is
                // dropped rather than blocking the download.
                val loading = Loading(((current as Long).toDouble() / (total as Long).toDouble()).toFloat());
                (target as ProducerScope<Loading>).trySend(loading);
                Unit
            }
            1 -> {
                (target as (Float, Float) -> Any?).invoke(current as Float, total as Float);
                Unit
            }
            2 -> {
                (target as MutableStore).putItem(toCharExactPlaceholder(current as AssetSource), total)
                Unit
            }
            3 -> {
                val deferred = target as CompletableDeferred<Any?>
                // Total works as an error slot: null means success with current as the value, and
                // any non-null total must be a Throwable.
                if (total == null) {
                    deferred.complete(current)
                } else {
                    deferred.completeExceptionally(total as Throwable)
                }
            }
            4 -> {
                (target as EffectDispatcher).invoke(RetrieveRemoteFontAction(current as String, total as CancellableContinuation<Any?>));
                Unit
            }
            else -> {
                (target as (BorderValue) -> Any?).invoke(
                    BorderValue(
                        current as Float,
                        total as Boolean
                    )
                )
                Unit;
            }
        }
    }
}
