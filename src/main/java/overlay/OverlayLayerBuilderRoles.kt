/*
 * Swaps the overlay shown by an existing overlay entity, adds a layer's mask component, and loads
 * a GIF as a video source. blendOverlay reads SessionManager, CanvasConfig and BlendCache from the
 * EffectContext and edits the entity through the world editor. It clears the entity's render state
 * and any old video first, then resolves the new source. It rewrites the stored blend only when
 * the entity has a BlendRef. resolveSourceGif attaches the loaded video to the command entity and
 * hands the wait for readiness to the LaunchingSystem, so it returns without waiting.
 */
package overlay

import arrow.core.left
import arrow.core.right
import arrow.optics.Lens
import arrow.optics.Prism

import asset.ImageAsset

import blend.BlendCache
import blend.BlendRef

import bounds.rectOf

import canvas.CanvasConfig
import canvas.CanvasSlots
import canvas.depthOf

import compositing.OverlayBlendComponent

import config.RenderConfig

import effect.EffectSize
import effect.FilterCache
import effect.FilterChain
import app.mesh.Presets

import app.coroutines.EffectContext

import app.ecs.EntityId

import formats.pixelFormatFor

import frame.frameComponent

import geometry.Matrix

import handles.asImageRef
import handles.blendKeyOf

import layering.BaseImageComponent
import layering.RenderLayerSettings

import layers.LayerComponent

import layout.fitToCanvas

import loading.holderOf
import loading.loadAnimatedImage

import lookup.findComponent
import lookup.findComponentWhere

import masking.MaskRenderer

import app.media13.Gif
import app.media13.Gradient
import media.Image
import media.MediaType
import app.media13.Overlay
import media.OverlayAlphaMode
import app.media13.OverlayColor
import media.TransparentBackdrop

import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.Modifiers
import app.datatypes.Resolution
import model.ResourceUri
import model.Size2
import app.datatypes.Transform
import model.empty

import render.RenderContext

import sampling.sampleCount

import app.asset.SessionManager

import sizing.toSize

import state.RenderState

import systems.draberex.LaunchingSystem

import textures.TextureSpec

import transforms.scaled
import transforms.toTransform

import app.coroutine.ValueHolder

import video.VideoComponent

import visibility.RenderLayerMask

import java.util.BitSet

import kotlin.time.Duration.Companion.seconds

// The lines of OverlayLayerBuilder.kt that are not built: blendOverlay (nothing built calls it), the existing
// layer's mask and the GIF content's animated image; they wait on BlendCache, RenderState, VideoComponent,
// MaskRenderer, loadAnimatedImage and arrow.optics, which no file defines.

/**
 * Replaces the content of an existing overlay entity: drops its previous blend state and
 * video, resolves the new content, updates the stored blend and returns the layer with
 * the overlay swapped in. Returns null if the content or the blend cannot be found.
 */
suspend fun blendOverlay(
    context: EffectContext,
    framework: LaunchingSystem,
    entity: EntityId,
    overlay: Overlay,
    layer: Layer,
): Layer? {
    // Each required resource is looked up the same way: a missing one throws IllegalStateException
    // naming its type's simple name, so the function never goes on with a null resource.
    val sessionsKey = SessionManager.KEY
    val sessionsResource = context.resource(sessionsKey)
    val sessionsType = sessionsKey.type
    val sessions = (sessionsResource
        ?: throw IllegalStateException("No such resource: ${sessionsType.simpleName}")) as SessionManager
    // The canvas resolution is wrapped in a holder so that resolveSource gets it.
    val resolutionHolder = holderOf(
        ((context.resource(CanvasConfig.KEY)
            ?: throw IllegalStateException("No such resource: ${CanvasConfig.KEY.type.simpleName}")) as CanvasConfig).resolution
    )
    val blends = (context.resource(BlendCache.KEY)
        ?: throw IllegalStateException("No such resource: ${BlendCache.KEY.type.simpleName}")) as BlendCache

    // RenderState and any previous VideoComponent are removed before the new source is resolved,
    // and they stay removed even if the function later returns null.
    val editor = context.world().edit(entity)
    editor.remove(RenderState.KEY)
    val videoKey = VideoComponent.KEY
    // The predicate always returns true, so any VideoComponent on the entity matches.
    val previousVideo = findComponentWhere(context, entity, videoKey) { true }
    if (previousVideo != null) {
        val video = previousVideo.component as VideoComponent
        // SessionManager is looked up again under the same key, with the same throw if it is
        // absent.
        val releaser = (context.resource(sessionsKey)
            ?: throw IllegalStateException("No such resource: ${sessionsType.simpleName}")) as SessionManager
        // The previous video's handles are freed after a one second grace period
        releaser.release(video.texture, 1.seconds)
        releaser.release(video.decoder, 1.seconds)
        releaser.release(video.output, 1.seconds)
        // The component is removed only after all three of its handles have been queued for
        // release.
        editor.remove(videoKey)
    }

    // A null source ends the call with null after the removals above have already happened.
    val source = resolveSource(context, overlay, sessions, resolutionHolder, framework, entity) ?: return null

    // Without a BlendRef nothing is stored and the function falls through to the final null, even
    // though a source was resolved.
    val blendRef = findComponent(context, entity, BlendRef.KEY)
    if (blendRef != null) {
        val handle = (blendRef.component as BlendRef).handle
        // The cached blend must be an OverlayBlend; anything else, or a cache miss, returns null
        // and leaves the cache unchanged.
        val previous = blends.get(blendKeyOf(handle)) as? OverlayBlend ?: return null
        // A TransparentBackdrop gives SKIP_BASE; any other backdrop, including a solid one, gives
        // DEFAULT.
        val alphaMode = if (overlay.backdrop is TransparentBackdrop) {
            OverlayAlphaMode.SKIP_BASE
        } else {
            OverlayAlphaMode.DEFAULT
        }
        // The previous blend's base image is kept, and the new source, mode and opacity replace
        // the rest.
        val updated = OverlayBlend(previous.baseImage, source, overlay.mode, overlay.opacity, alphaMode)
        // The blend is written under the same key, so the previous blend for this handle is
        // replaced.
        blends.put(blendKeyOf(handle), updated)

        val layerItem = Lens(
            get = { target: Layer -> target.item },
            set = { target: Layer, item: MediaItem -> target.copy(item = item) },
        )
        val itemContent = Lens(
            get = { item: MediaItem -> item.content },
            set = { item: MediaItem, content: MediaType -> item.copy(content = content) },
        )
        // The prism matches only Overlay content. Other content goes to the Left and is kept as it
        // is.
        val contentOverlay = Prism(
            getOrModify = { content: MediaType -> if (content is Overlay) content.right() else content.left() },
            reverseGet = { value: Overlay -> value },
        )
        // The composed optic is an Arrow Optional, so modify returns the layer unchanged when its
        // content is not an Overlay; for example, an Image layer comes back as it was, not as
        // null.
        return (layerItem compose itemContent compose contentOverlay).modify(layer) { overlay }
    }
    return null
}

// buildOverlayLayer's mask, after its render layers:
private suspend fun buildOverlayLayerMask(context: RenderContext, editor: Any, existing: Layer?) {
    // Either a null existing layer or a layer without a mask means nothing is added.
    val existingMask = existing?.item?.mask
    if (existingMask != null) {
        // MaskRenderer is required only when there is a mask to render.
        val masks = (context.resource(MaskRenderer.KEY)
            ?: throw IllegalStateException("No such resource: ${MaskRenderer.KEY.type.simpleName}")) as MaskRenderer
        editor.add(masks.componentFor(existingMask))
    }

}

// resolveSource's GIF branch:
private suspend fun resolveSourceGif(context: EffectContext, overlay: Overlay, framework: LaunchingSystem, commandEntity: EntityId): OverlaySource? {
    // Only Gif content is handled here; every other content type returns null.
    when (val content = overlay.content) {
        is Gif -> {
            // A null result from loadAnimatedImage returns null before anything is added to the
            // world.
            val (video, ready) = loadAnimatedImage(context, content.uri) ?: return null
            // The video goes onto commandEntity, not onto the overlay entity.
            context.world().edit(commandEntity).add(video)
            // The wait on ready runs in a job launched by the framework, so this function returns
            // the source at once.
            framework.launch { ready.await() }
            // The source reads frames from the video's output.
            return VideoSource(video.output)
        }
        else -> return null
    }
}
