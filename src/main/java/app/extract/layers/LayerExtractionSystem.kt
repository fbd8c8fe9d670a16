/*
 * Turns queued background-update events into layers: it finds the first Parent match of the filter
 * query, reads the scene resolution, then launches one task that attaches a Background layer per
 * event under that entity and hands each layer to the event's onConsumed.
 */
package app.extract.layers

import app.animation.easing.SwitchFunction1
import app.coroutines.EffectContext
import app.event2.UpdateBackgroundEvent
import app.export2.SceneProperties
import app.media13.Background
import app.pipeline3.LayerBuilder
import app.callback.events
import app.coroutines2.SystemScope
import app.filter.FilterComponent
import app.geometry.DistanceUtil
import modifiers.ClickableModifiers
import strings.HashUtils
import systems.draberex.LaunchingSystem
import tree.Parent

internal class LayerExtractionSystem(scheduler: SystemScope) : LaunchingSystem(scheduler) {

    override fun run(context: EffectContext) {
        val updatesQueue = context.events<UpdateBackgroundEvent>(UpdateBackgroundEvent.descriptor)

        // With no events, neither the query nor the resource lookup runs and no task is launched.
        if (updatesQueue.isEmpty()) return;

        val result = ClickableModifiers.queryFirst(context, FilterComponent.filter, Parent.KEY, SwitchFunction1(12))
            .firstOrNull()

        if (result == null) return

        val sceneId = (result.component2 as Parent).entity

        val propertiesKey = SceneProperties.LOG
        // A missing scene properties resource throws IllegalStateException, so the run fails
        // instead of returning quietly.
        val properties = context.getResource(propertiesKey)
            ?: throw IllegalStateException(HashUtils.withClassName(propertiesKey.type as Class<*>, "No such resource: "))
        val viewportSize = (properties as SceneProperties).resolution

        // Events are walked inside the task in queue order, so layers are attached and passed to
        // onConsumed in that same order.
        launchTask { store ->
            for (event in updatesQueue) {
                val backgroundLayer = Background(event.update)

                val layer = LayerBuilder.attachLayer(
                    store,
                    sceneId,
                    backgroundLayer,
                    DistanceUtil.toSize(viewportSize)
                )

                event.onConsumed(layer)
            }
        }
    }
}
