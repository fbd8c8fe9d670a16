/*
 * Builds a DefaultEffect by asking the factory for metadata, then takes the output from that
 * metadata or falls back to the given scope handle.
 */
package app.render8

import app.asset3.AssetHandle
import app.coroutines.EffectContext
import app.errors.ErrorReporter
import app.log.Logger2
import app.render.EffectInput

class EffectCreator(
    private val factory: EventHandler,
    private var data: Any?,
    private val tag: EffectTag,
    private val metadata: ContentSource?
) {
    suspend fun createEffect(context: EffectContext, scope: AssetHandle, input: EffectInput): DefaultEffect {
        val metadata = try {
            // With stored metadata the factory processes it as input; without it, the factory
            // processes the EffectInput instead.
            if(metadata != null) {
                factory.processResult(context, data = data, input = metadata, scope = scope)
            } else {
                factory.processValue(context, data = data, scope = scope, input = input)
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            Logger2.e(tag.toString(), "DefaultEcsEffect", e)
            null
        }
        return DefaultEffect(
            factory = factory,
            data = data,
            metadata = metadata,
            output = metadata?.getContent() ?: scope,
            tag = tag,
        )
    }
}
