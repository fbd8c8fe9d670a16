package app.extract.layers

import app.animation.easing.SwitchFunction1
import app.collections.firstOrNull
import app.coroutines.EffectContext
import app.event2.UpdateBackgroundEvent
import app.export2.SceneProperties
import app.media13.Background
import app.pipeline3.LayerBuilder
import ecs.query
import geometry.toSize
import scene.SceneComponent
import scheduling.SystemScheduler
import strings.HashUtils
import systems.draberex.LaunchingSystem
import tree.Parent

internal class LayerExtractionSystem(scheduler: SystemScheduler) : LaunchingSystem(scheduler) {

    override fun run(context: EffectContext) {
        val updatesQueue = context.readEvents(UpdateBackgroundEvent.descriptor)

        // With no pending background updates, the scene query and resource lookup are skipped.
        if (updatesQueue.isEmpty()) return;

        val result = context.query(SceneComponent.descriptor, Parent.descriptor, SwitchFunction1(12))
            .firstOrNull()

        // Without a matching scene entity, the updates read this run are not handled.
        if (result == null) return

        val sceneId = result.secondComponent.entity

        val propertiesKey = SceneProperties.LOG
        val properties = context.getResource(propertiesKey)
            ?: throw IllegalStateException(HashUtils.withClassName(propertiesKey.type as Class<*>, "No such resource: "))
        val viewportSize = (properties as SceneProperties).resolution

        // The scene id and viewport size are read once, before launching, and every event in the
        // batch uses them.
        launchTask {
            for (event in updatesQueue) {
                val backgroundLayer = Background(event.update)

                val layer = LayerBuilder.attachLayer(
                    this,
                    sceneId,
                    backgroundLayer,
                    viewportSize.toSize()
                )

                // Each event is notified with the layer built for it, in queue order.
                event.onConsumed(layer)
            }
        }
    }
}
