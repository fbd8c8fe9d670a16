package app.pipeline

import app.asset3.AssetHandle
import app.coroutines.EffectContext
import app.render.EffectInput
import app.render.RenderLayerProvider
import app.render8.EffectCreator
import app.render8.Effects
import util.toItemList

/**
 * An entity's effects over its [input] image, one step each, in order (Effects.toSteps; EditRenderer makes one of a
 * filter and a crop).
 */
class EffectPipeline(val input: AssetHandle, val steps: MutableList<EffectCreator>) {

    /**
     * Runs the steps in order, each on the image the one before handed on (the first on [input]), with the world's
     * render layers for what they draw; the entity's [Effects] hold each step's result and the last image.
     */
    suspend fun execute(context: EffectContext): Effects {
        val layers = context.resource(RenderLayerProvider.KEY) as EffectInput?
            ?: throw IllegalStateException("No such resource: ${RenderLayerProvider.KEY.type}")
        var output = input
        val effects = steps.map { step -> step.createEffect(context, output, layers).also { output = it.output } }
        return Effects(input, effects.toItemList(), output)
    }
}
