package app.render8

import app.asset3.AssetHandle
import app.coroutines.EffectContext
import app.render.EffectInput

/**
 * An effect's processor, as EffectCreator and [Effects] call it: [processValue] runs the effect of [data] on the
 * input image [scope], [processResult] runs it again over what an earlier run made, and [process] releases what a
 * run made (an entity's effects are released so when its frame is rebuilt, FrameSyncEffect).
 */
interface EventHandler {
    fun process(context: EffectContext, metadata: ContentSource)

    suspend fun processResult(context: EffectContext, data: Any?, input: ContentSource, scope: AssetHandle): ContentSource

    suspend fun processValue(context: EffectContext, data: Any?, scope: AssetHandle, input: EffectInput): ContentSource
}
