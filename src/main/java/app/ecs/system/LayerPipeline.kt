/*
 * Reacts to queued edit events by building one new layer from a video clip's media layer and
 * handing it to every queued entry. It runs only when the EditStateSpec queue has entries, the
 * parent query has a match, and that match's container holds a media layer whose item is a
 * VideoClip. The entries are snapshotted and the container is registered. A launched task then
 * renders a photo or creates a video layer from the first entry. Either helper attaches the new
 * entity as Parent on the parent entity before returning the layer.
 */
package app.ecs.system

import app.animation.easing.SwitchFunction1
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.datatypes.Layer
import app.ecs.EntityId
import app.edit.state.EditStateSpec
import app.edit.state.PhotoEvent
import app.edit.state.VideoEvent
import app.media13.Photo
import app.media13.VideoClip
import app.media3.EditRenderer
import app.ui.paywall.getLayerBitsFor
import hierarchy.ParentFilter
import pipeline2.addEntity
import pipeline2.createLayer
import queries.query1
import queries.query2
import render.filter.MediaLayerComponent
import systems.draberex.LaunchingSystem
import tree.Parent
import uris.toPathString

class LayerPipeline(scope: SystemScope) : LaunchingSystem(scope) {

    override fun run(
        ctx: EffectContext
    ) {
        val queue = ctx.eventQueue(EditStateSpec.KEY)
        if (queue.isEmpty()) return
        // Only the first match of the parent query is used; with no match this run does nothing.
        val first = ctx.query2(ParentFilter.DEFAULT, Parent.KEY, SwitchFunction1(12))
            .firstOrNull() ?: return
        val container = first
            .component2()
            .entity

        val mediaLayer =
            ctx.query1(
                container,
                MediaLayerComponent.LOG,
                SwitchFunction1(14)
            )?.component1()?.layer ?: return
        // Only media layers holding a video clip are edited; any other media type ends the run
        // here.
        val mediaVideo = mediaLayer.mediaItem.type as? VideoClip ?: return

        // The task works on this list rather than on the queue's iterator.
        val entries =
            queue.iterator().asSequence().toList()
        addEntity(ctx, container)
        // The third query component is the entity the new layer is attached to as Parent.
        val parent = first.component3()
        launchTask {
            // Only the first entry decides how the layer is made: a PhotoEvent followed by two
            // VideoEvents still yields one bitmap layer, which all three entries receive.
            val layer = when (val first = entries.first()) {
                is PhotoEvent ->
                    mediaVideo.renderBitmapLayer(
                        this,
                        first,
                        mediaLayer,
                        parent
                    )

                is VideoEvent ->
                    mediaVideo.renderUriLayer(
                        this,
                        first,
                        mediaLayer,
                        parent
                    )
            }
            // Every entry, including the first, gets the same layer, which is null when rendering
            // or creation returned nothing.
            entries.forEach { entry ->
                entry.apply.invoke(layer)
            }
        }

    }


    /**
     * Renders the event's image as a Photo that keeps this clip's filter, adjust, crop, opacity,
     * border and corner radius, with the source layer's transform and timing.
     */
    private suspend fun VideoClip.renderBitmapLayer(
        ctx: EffectContext,
        photoEvent: PhotoEvent,
        sourceLayer: Layer,
        parent: EntityId
    ): Layer? {
        val layer = EditRenderer.renderEntity(
            ctx,
            Photo(
                photoEvent.uri.toPathString(),
                filter,
                adjust,
                crop,
                opacity, border, cornerRadius
            ),
            sourceLayer.mediaItem.transform,
            sourceLayer.mediaItem.timing,
            sourceLayer,
            ctx.getLayerBitsFor(sourceLayer)
        ) ?: return null
        // layer.first is the new entity, recorded as Parent on the parent entity.
        ctx.world.commanderOf(parent).run {
            addBundles(Parent(layer.first))
        }
        return layer.second
    }

    private suspend fun VideoClip.renderUriLayer(
        ctx: EffectContext,
        videoEvent: VideoEvent,
        sourceLayer: Layer,
        parent: EntityId
    ): Layer? {
        // The copy points at the event's uri and duration with trim cleared, so the clip's old
        // trim range is not carried over to the new media.
        val layer = createLayer(
            ctx,
            copy(
                uri = videoEvent.uri.toPathString(),
                durationNs = videoEvent.durationNs,
                trim = null
            ),
            sourceLayer.mediaItem.transform,
            sourceLayer.mediaItem.timing,
            sourceLayer,
            ctx.getLayerBitsFor(sourceLayer)
        ) ?: return null
        ctx.world.commanderOf(parent).run {
            addBundles(Parent(layer.first))
        }
        return layer.second
    }
}
