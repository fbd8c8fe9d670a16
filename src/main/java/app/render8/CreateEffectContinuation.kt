/*
 * Wraps one call to EffectCreator.createEffect as a suspend function object, reading the asset
 * handle from the shared ref only when invoked.
 */
package app.render8

import app.asset3.AssetHandle
import app.coroutines.EffectContext
import app.render.EffectInput
import kotlin.jvm.internal.Ref

class IndexedCreateEffectContinuation(
    private val creator: EffectCreator,
    private val renderContext: EffectContext,
    private val scope: Ref.ObjectRef<AssetHandle>,
    private val input: EffectInput
): suspend () -> DefaultEffect {
    override suspend operator fun invoke(): DefaultEffect {
        return creator.createEffect(renderContext, scope.element, input)
    }
}
