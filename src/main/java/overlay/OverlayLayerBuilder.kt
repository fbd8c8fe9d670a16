@file:JvmName("OverlayLayerBuilder")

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

/**
 * Builds the entity and layer for an overlay: creates a base image, a filter chain
 * and a blend over it, and returns the new entity, its layer and its render layers.
 * Returns null if the overlay content cannot be resolved.
 */
suspend fun buildOverlayLayer(
    context: RenderContext,
    framework: LaunchingSystem,
    overlay: Overlay,
    renderLayers: BitSet?,
    extraRenderLayers: BitSet?,
    transform: Transform,
    size: Size2?,
    existing: Layer?,
): Triple<EntityId, Layer, RenderLayerMask>? {
    val world = context.engine.currentWorld()
    val sessions = (context.resource(SessionManager.KEY)
        ?: throw IllegalStateException("No such resource: ${SessionManager.KEY.type.simpleName}")) as SessionManager
    val layerSettings = (context.resource(RenderLayerSettings.KEY)
        ?: throw IllegalStateException("No such resource: ${RenderLayerSettings.KEY.type.simpleName}")) as RenderLayerSettings
    val filters = (context.resource(FilterCache.KEY)
        ?: throw IllegalStateException("No such resource: ${FilterCache.KEY.type.simpleName}")) as FilterCache
    val blends = (context.resource(BlendCache.KEY)
        ?: throw IllegalStateException("No such resource: ${BlendCache.KEY.type.simpleName}")) as BlendCache
    val canvasSlots = (context.resource(CanvasSlots.KEY)
        ?: throw IllegalStateException("No such resource: ${CanvasSlots.KEY.type.simpleName}")) as CanvasSlots
    val canvasConfig = (context.resource(CanvasConfig.KEY)
        ?: throw IllegalStateException("No such resource: ${CanvasConfig.KEY.type.simpleName}")) as CanvasConfig
    val resolution = canvasConfig.resolution
    val resolutionHolder = holderOf(resolution)
    val editor = world.spawn()
    // For Image content this call writes the loaded image's resolution into resolutionHolder, so
    // it has to run before targetSize is read below.
    val source = resolveSource(context, overlay, sessions, resolutionHolder, framework, editor.id()) ?: return null

    // The existing layer's slot is looked up with its index in the high 32 bits
    val slot = if (existing != null) {
        // If the existing layer's slot can no longer be found, a fresh slot is taken, so the
        // rebuilt layer can land at a different depth.
        canvasSlots.find((existing.index.toLong() and 0xffffffffL) shl 32, existing.id) ?: canvasSlots.next()
    } else {
        canvasSlots.next()
    }
    val depth = depthOf(slot.position)
    // With no explicit render layers, the settings' default layers are used.
    val layers = renderLayers ?: layerSettings.defaultLayers()

    val format = pixelFormatFor(resolution)
    // BitSet.length() is the highest set bit plus one, so layers {0, 3} give "overlay_base_4".
    val name = "overlay_base_${layers.length()}"
    val spec = TextureSpec(format, name, "Overlay", null)
    val baseImage = sessions.create(ImageAsset::class, ResourceUri.empty(), spec)
    val baseComponent = BaseImageComponent(baseImage)
    val enabled = RenderConfig.enabled
    val baseEntity = world.spawnWith(
        frameComponent(resolution.width, resolution.height, baseComponent, enabled),
        RenderLayerMask(layers),
    ).id()

    // With no explicit size, an image overlay is sized to the image's own resolution; fill and GIF
    // content keep the canvas resolution.
    val targetSize = size ?: toSize(resolutionHolder.value)
    val samples = sampleCount(2, true)
    val preset = Presets.OVERLAY
    val (chain, scale) = fitToCanvas(
        FilterChain(preset, samples, EffectSize(targetSize.width, targetSize.height)),
        targetSize,
        resolution,
    )
    val bounds = chain.bounds()
    val filterHandle = filters.register(bounds)
    val matrix = scaled(Matrix(transform.matrix), scale)
    val baseRef = asImageRef(baseImage)
    // A transparent backdrop makes the blend skip the base image's alpha.
    val alphaMode = if (overlay.backdrop is TransparentBackdrop) OverlayAlphaMode.SKIP_BASE else OverlayAlphaMode.DEFAULT
    val blendHandle = blends.register(OverlayBlend(baseRef, source, overlay.mode, overlay.opacity, alphaMode))
    editor.add(OverlayBlendComponent(filterHandle, blendHandle, matrix), slot, OverlayBase(baseEntity, layers))
    if (extraRenderLayers != null) {
        editor.add(RenderLayerMask(extraRenderLayers))
    }
    val existingMask = existing?.item?.mask
    if (existingMask != null) {
        val masks = (context.resource(MaskRenderer.KEY)
            ?: throw IllegalStateException("No such resource: ${MaskRenderer.KEY.type.simpleName}")) as MaskRenderer
        editor.add(masks.componentFor(existingMask))
    }

    val itemTransform = toTransform(matrix)
    val rect = rectOf(bounds)
    val halfWidth = (rect.right - rect.left) / 2.0f
    val halfHeight = (rect.bottom - rect.top) / 2.0f
    // The item size is the full extent of the chain bounds, e.g. left 10 and right 110 give a
    // width of 100.
    val itemSize = Size2(halfWidth * 2, halfHeight * 2)
    val item = MediaItem(
        itemTransform,
        itemSize,
        overlay,
        existing?.item?.mask,
        existing?.item?.modifiers ?: Modifiers(false),
    )
    val layer = Layer(slot.id, item, depth)
    editor.add(LayerComponent(layer))
    val entity = editor.id()
    // The returned mask holds only the base layers; extraRenderLayers go only on the entity.
    return Triple(entity, layer, RenderLayerMask(layers))
}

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
    val sessionsKey = SessionManager.KEY
    val sessionsResource = context.resource(sessionsKey)
    val sessionsType = sessionsKey.type
    val sessions = (sessionsResource
        ?: throw IllegalStateException("No such resource: ${sessionsType.simpleName}")) as SessionManager
    val resolutionHolder = holderOf(
        ((context.resource(CanvasConfig.KEY)
            ?: throw IllegalStateException("No such resource: ${CanvasConfig.KEY.type.simpleName}")) as CanvasConfig).resolution
    )
    val blends = (context.resource(BlendCache.KEY)
        ?: throw IllegalStateException("No such resource: ${BlendCache.KEY.type.simpleName}")) as BlendCache

    val editor = context.world().edit(entity)
    editor.remove(RenderState.KEY)
    val videoKey = VideoComponent.KEY
    // The predicate accepts any match, so the first video component found is the one released.
    val previousVideo = findComponentWhere(context, entity, videoKey) { true }
    if (previousVideo != null) {
        val video = previousVideo.component as VideoComponent
        val releaser = (context.resource(sessionsKey)
            ?: throw IllegalStateException("No such resource: ${sessionsType.simpleName}")) as SessionManager
        // The previous video's handles are freed after a one second grace period
        releaser.release(video.texture, 1.seconds)
        releaser.release(video.decoder, 1.seconds)
        releaser.release(video.output, 1.seconds)
        editor.remove(videoKey)
    }

    // A GIF source adds its video component to this same entity, so the previous video must
    // already be removed above.
    val source = resolveSource(context, overlay, sessions, resolutionHolder, framework, entity) ?: return null

    val blendRef = findComponent(context, entity, BlendRef.KEY)
    if (blendRef != null) {
        val handle = (blendRef.component as BlendRef).handle
        // Only an OverlayBlend is replaced; any other blend under this handle gives null.
        val previous = blends.get(blendKeyOf(handle)) as? OverlayBlend ?: return null
        val alphaMode = if (overlay.backdrop is TransparentBackdrop) {
            OverlayAlphaMode.SKIP_BASE
        } else {
            OverlayAlphaMode.DEFAULT
        }
        // The previous base image is kept; only source, mode, opacity and alpha mode change.
        val updated = OverlayBlend(previous.baseImage, source, overlay.mode, overlay.opacity, alphaMode)
        blends.put(blendKeyOf(handle), updated)

        val layerItem = Lens(
            get = { target: Layer -> target.item },
            set = { target: Layer, item: MediaItem -> target.copy(item = item) },
        )
        val itemContent = Lens(
            get = { item: MediaItem -> item.content },
            set = { item: MediaItem, content: MediaType -> item.copy(content = content) },
        )
        // If the item's content is not an Overlay, the prism does not match and modify returns the
        // layer unchanged.
        val contentOverlay = Prism(
            getOrModify = { content: MediaType -> if (content is Overlay) content.right() else content.left() },
            reverseGet = { value: Overlay -> value },
        )
        return (layerItem compose itemContent compose contentOverlay).modify(layer) { overlay }
    }
    // An entity without a BlendRef yields null, even though its old video has already been
    // released.
    return null
}

/**
 * Resolves the overlay's content to a fill, a loaded image or an animated video source.
 * For images the loaded resolution is stored in [sourceResolution].
 * Returns null if the source cannot be loaded.
 */
suspend fun resolveSource(
    context: EffectContext,
    overlay: Overlay,
    sessions: SessionManager,
    sourceResolution: ValueHolder<Resolution>,
    framework: LaunchingSystem,
    commandEntity: EntityId,
): OverlaySource? {
    when (val content = overlay.content) {
        is OverlayColor -> return FillSource(ColorFillColor(content.value))
        is Gradient -> return FillSource(ColorFillGradient(content.gradient))
        is Image -> {
            val request = sessions.load(ImageAsset::class, content.uri, null)
            val handle = request.handle
            // A failed load, or a result that is not an ImageAsset, gives null.
            val asset = request.result.await().valueOrNull() as ImageAsset? ?: return null
            // Only the image branch writes sourceResolution; fills and GIFs leave it as it was.
            sourceResolution.value = asset.source.resolution()
            return ImageSource(handle)
        }
        is Gif -> {
            val (video, ready) = loadAnimatedImage(context, content.uri) ?: return null
            // The animated image's video component is attached to commandEntity, not to any new
            // entity.
            context.world().edit(commandEntity).add(video)
            // Readiness is awaited in a launched job, so the source returns before the first frame
            // is decoded.
            framework.launch { ready.await() }
            return VideoSource(video.output)
        }
    }
}
