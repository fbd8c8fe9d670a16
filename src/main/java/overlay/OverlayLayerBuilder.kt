@file:JvmName("OverlayLayerBuilder")

package overlay

import app.asset.SessionManager
import app.asset.load
import app.config.ConfigState as RenderConfig
import app.coroutine.ValueHolder
import app.coroutines.EffectContext
import app.coroutines2.DelegatingEntityStore
import app.core4.DispatchHandler
import app.datatypes.Color2
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Modifiers
import app.datatypes.Resolution
import app.datatypes.Size2
import app.datatypes.Transform
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerTable
import app.export2.Level2
import app.functional.Some
import app.ids.levelId
import app.export2.SceneProperties as ViewportResource
import app.layout.fitRectangle as fitToCanvas
import app.markers.RenderLayersComponent as RenderLayerMask
import app.media.OverlayAlphaMode
import app.media13.Gif
import app.media13.Gradient
import app.media13.Image
import app.media13.Overlay
import app.media13.OverlayColor
import app.mesh.MeshImageConfig as FilterChain
import app.mesh.MeshStore
import app.mesh.Presets
import app.mesh.Size as EffectSize
import app.render.EffectInput
import app.render.LayerIdAllocator
import app.render.RenderLayerProvider
import app.render.TextureTarget
import app.render10.MaterialMeshBundle
import app.render6.AssetStore as BlendCache
import app.scope.BitFlags
import app.texture.FramebufferImageAssetConfig as TextureSpec
import assets.Image as ImageAsset
import geometry.toDimensions
import Hm.e_2 as Matrix
import render.filter.MediaLayerComponent as LayerComponent
import systems.draberex.LaunchingSystem
import transform.TransformComponent
import java.util.BitSet
import kotlin.reflect.typeOf

// blendOverlay, the existing layer's mask and the GIF content's animated image stand, not built, in
// OverlayLayerBuilderRoles.kt (README).

/**
 * Builds the entity and layer for an overlay: creates a base image, a filter chain
 * and a blend over it, and returns the new entity, its layer and its render layers.
 * Returns null if the overlay content cannot be resolved.
 */
suspend fun buildOverlayLayer(
    context: DelegatingEntityStore,
    framework: LaunchingSystem,
    overlay: Overlay,
    renderLayers: BitSet?,
    extraRenderLayers: BitSet?,
    transform: Transform,
    size: Size2?,
    existing: Layer?,
): Triple<EntityId, Layer, RenderLayerMask>? {
    val world = context.commands()
    val sessions = (context.resource(SessionManager.logger)
        ?: throw IllegalStateException("No such resource: ${SessionManager.logger.type}")) as SessionManager
    val layerSettings = (context.resource(RenderLayerProvider.KEY)
        ?: throw IllegalStateException("No such resource: ${RenderLayerProvider.KEY.type}")) as EffectInput
    val filters = (context.resource(MeshStore.LOG)
        ?: throw IllegalStateException("No such resource: ${MeshStore.LOG.type}")) as MeshStore
    val blends = (context.resource(BlendCache.KEY)
        ?: throw IllegalStateException("No such resource: ${BlendCache.KEY.type}")) as BlendCache
    val canvasSlots = (context.resource(ExportSpec.DEFAULT_TYPE)
        ?: throw IllegalStateException("No such resource: ${ExportSpec.DEFAULT_TYPE.type}")) as LayerTable
    val canvasConfig = (context.resource(ViewportResource.LOG)
        ?: throw IllegalStateException("No such resource: ${ViewportResource.LOG.type}")) as ViewportResource
    val resolution = canvasConfig.resolution
    val resolutionHolder = ValueHolder().apply { this.value = resolution }
    val editor = world.create()
    // For Image content this call writes the loaded image's resolution into resolutionHolder, so
    // it has to run before targetSize is read below.
    val source = resolveSource(context, overlay, sessions, resolutionHolder, framework, editor.entity) ?: return null

    // The existing layer's slot is looked up with its level in the high 32 bits
    val slot = if (existing != null) {
        // If the existing layer's slot can no longer be taken, a fresh slot is taken, so the
        // rebuilt layer can land at a different depth.
        canvasSlots.put(existing.level.level.toInt().levelId, existing.id) ?: canvasSlots.addTop()
    } else {
        canvasSlots.addTop()
    }
    val depth = LayerLevel(Level2.highBits(slot.level).toUInt())
    // With no explicit render layers, the overlay's base camera gets a render layer of its own.
    val layers = renderLayers ?: (layerSettings as LayerIdAllocator).allocateBit().bitSet

    val format = resolution.toDimensions()
    // BitSet.length() is the highest set bit plus one, so layers {0, 3} give "overlay_base_4".
    val name = "overlay_base_${layers.length()}"
    val spec = TextureSpec(format, name, "Overlay")
    val baseImage = sessions.createHandle(typeOf<ImageAsset>(), "", spec)
    val baseComponent = TextureTarget(baseImage)
    val enabled = RenderConfig.DEFAULT
    val baseEntity = world.createWith(
        DispatchHandler.createTargetWithOptions(resolution.width, resolution.height, baseComponent, enabled),
        RenderLayerMask(layers),
    ).entity

    // With no explicit size, an image overlay is sized to the image's own resolution; fill and GIF
    // content keep the canvas resolution.
    val targetSize = size ?: (resolutionHolder.value as Resolution).let { Size2(it.width.toFloat(), it.height.toFloat()) }
    val samples = BitFlags.of(2, true)
    val preset = Presets.TYPE_7
    val (chain, scale) = fitToCanvas(
        FilterChain(preset, samples, EffectSize(targetSize.width, targetSize.height)),
        targetSize,
        resolution,
    )
    val bounds = chain
    val filterHandle = filters.add(bounds.toMesh())
    val matrix = Matrix().apply { set(transform.matrix) }
    matrix.scale(scale, scale, 1.0f, matrix)
    val baseRef = baseImage
    // No backdrop is held by this version's overlay, so the blend keeps the base image's alpha.
    val alphaMode = OverlayAlphaMode.DEFAULT
    val blendHandle = blends.add(OverlayMaterial(baseRef, source, overlay.mode, overlay.strength, alphaMode))
    editor.addBundles(MaterialMeshBundle(filterHandle, blendHandle, TransformComponent(matrix), RenderConfig.DEFAULT), slot, OverlayRenderer(baseEntity, layers))
    if (extraRenderLayers != null) {
        editor.addBundles(RenderLayerMask(extraRenderLayers))
    }

    val itemTransform = Transform(matrix)
    val rect = bounds
    val halfWidth = (rect.right - rect.left) / 2.0f
    val halfHeight = (rect.top - rect.bottom) / 2.0f
    // The item size is the full extent of the chain bounds, e.g. left 10 and right 110 give a
    // width of 100.
    val itemSize = Size2(halfWidth * 2, halfHeight * 2)
    val item = MediaItem(
        itemTransform,
        itemSize,
        overlay,
        modifiers = existing?.mediaItem?.modifiers ?: Modifiers(false),
    )
    val newLayer = Layer(slot.identifier, item, depth)
    editor.addBundles(LayerComponent(newLayer))
    val entity = editor.entity
    // The returned mask holds only the base layers; extraRenderLayers go only on the entity.
    return Triple(entity, newLayer, RenderLayerMask(layers))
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
    sourceResolution: ValueHolder,
    framework: LaunchingSystem,
    commandEntity: EntityId,
): OverlayItem? {
    when (val content = overlay.content) {
        is OverlayColor -> return ColorFill(ColorFillColor(Color2(content.color)))
        is Gradient -> return ColorFill(ColorFillGradient(content.gradient))
        is Image -> {
            val request = sessions.load(ImageAsset::class, content.uri, null)
            val handle = request.handle
            // A failed load, or a result that is not an image, gives null.
            val asset = (request.asset.await() as? Some<*>)?.value as ImageAsset? ?: return null
            // Only the image branch writes sourceResolution; fills and GIFs leave it as it was.
            sourceResolution.value = asset.metadata.resolution
            return ImageHandle(handle)
        }
        // The GIF's animated image (loadAnimatedImage, its video component on commandEntity)
        // waits in OverlayLayerBuilderRoles.kt: a GIF overlay cannot be resolved yet.
        is Gif -> return null
    }
}
