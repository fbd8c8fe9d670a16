/*
 * Dispatches a two-argument call on [kind] to one of six bodies: type-argument resolution for a
 * class (1 and 2), coroutine-context element helpers (3 to 5), and, for any other kind, saving a
 * paywall state's current selection. Each body casts its arguments to the types it expects, so a
 * mismatched pair throws ClassCastException.
 */
package app.config2

import app.collections.ListSavers
import app.modules.DefaultTypeModule
import kotlin.reflect.KClass
import app.support.findBestGenericSubtype
import app.support.resolveTypeArguments
import app.types.TypeFactory
import app.ui.paywall.PaywallState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.flow.internal.SafeCollector

class SplashSaverFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            1 -> {
                val info = p1 as KClass<*>
                val activeArguments = p2 as List<*>
                // The !! throws NullPointerException when DefaultTypeModule resolves nothing, and
                // the lambda gives findBestGenericSubtype the caller's own argument list back.
                val unusedArguments = resolveTypeArguments(DefaultTypeModule, activeArguments, true)!!

                findBestGenericSubtype(info, unusedArguments) { activeArguments }
            }
            2 -> {
                val info = p1 as KClass<*>
                val activeArguments = p2 as List<*>
                val unusedArguments = resolveTypeArguments(DefaultTypeModule, activeArguments, true)!!
                val bestSubtype =
                    findBestGenericSubtype(info, unusedArguments) { activeArguments }

                // Null when no subtype matched; otherwise the match is handed back wrapped by
                // TypeFactory.wrapWithPath.
                bestSubtype?.let { TypeFactory.wrapWithPath(it) }
            }
            3 -> {
                val isSafe = p1 as Boolean
                val element = p2 as CoroutineContext.Element

                // Kinds 3 to 5 only forward both arguments, cast, to the helper named, and return
                // its result.
                CoroutineContextKt.c(isSafe, element)
            }
            4 -> {
                val accumulator = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element

                CoroutineContextKt.b(accumulator, element)
            }
            5 -> {
                val accumulator = p1 as Int
                val element = p2 as CoroutineContext.Element

                SafeCollector.b(accumulator, element)
            }
            else -> {
                // p1 is not read here, and every kind outside 1 to 5, including 0 and negatives,
                // lands in this branch.
                val value = p2 as PaywallState

                ListSavers.save(value.selection.current())
            }
        }
}
