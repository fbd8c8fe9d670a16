/*
 * Turns a media URI into reel entities: prefetchMedia spawns an audio entity, and loadMedia routes
 * by MIME type to loadImage or loadVideo. Those two build a mesh fitted to the viewport, a
 * material, a layer and a timed task on a new or parent entity. Required services come from the
 * EffectContext, and a missing one throws IllegalStateException. HandleRegistry and
 * ReelStateHolder are optional and only record the load handle and a ResourceRequest tagged 0 for
 * audio, 1 for video and 2 for images. Image and video loading suspend on the asset's metadata and
 * return null when it yields no usable value.
 */
package app.coroutines6

import app.core4.DispatchHandler
import app.android.AndroidContext
import animation3.AnimationDefinition
import app.asset.SessionManager as LoaderConfig
import app.asset.load
import app.asset.player.AudioPlayerAssetConfig
import app.asset.player.AudioPlayerHandle
import app.asset.player.FixedDurationPlayerAssetConfig
import app.asset.player.FramePlayerHandle
import app.audio.staticframes.FramePlayer as DecodedVideoSource
import components.AudioComponent
import app.analytics3.getDurationBetween
import app.config.ConfigState
import app.coroutines.EffectContext
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import app.datatypes.LayerLevel
import app.ecs.EntityId
import app.export2.ExportSpec
import app.export2.LayerTable as DefaultLayerProvider
import app.export2.SceneProperties as Viewport
import app.flow.HandleRegistry
import app.flow.ReelStateHolder
import app.functional.Some
import app.geometry.DistanceUtil.toSize
import app.layout.fitRectangle as fitMesh
import app.logging.Logger2 as Logs
import app.markers.OverrideImageUpdateComponent
import app.markers.TagComponent
import app.media.MimeTypes
import app.mesh.MaxSize
import app.mesh.MeshImageConfig
import app.mesh.MeshStore
import app.mesh.Presets
import app.mesh.Scaling
import app.photoitem.PhotoItemComponent
import app.range.rangeTo
import app.reel.MessageThunk
import app.render6.AssetStore as MaterialStore
import app.render10.MaterialMeshBundle
import app.render.material.PhotoMaterial
import app.render.material.VideoMaterial
import app.scheduling.ExecutableTask
import app.scheduling.ImmediateStrategy
import app.scheduling.Period
import app.scheduling.TimedTaskComponent
import app.scope.BitFlags
import glview.AdjustsEffect as ShaderOptions
import app.support.AppHelpers
import strings.HashUtils as Messages
import transform.TransformComponent
import app.videoitem.VideoItemComponent
import assets.AssetStoreDelegate
import assets.Image
import assets.SimpleImageMetadata
import util.ListUtils
import kotlin.reflect.full.starProjectedType
import kotlin.time.Duration

object ReelMediaLoader {

    @JvmStatic
    fun prefetchMedia(context: EffectContext, uri: String, duration: Duration) {
        val loaderKey = LoaderConfig.logger
        // The loader service is mandatory: if the context has no entry for the key, this throws
        // IllegalStateException with a "No such resource: " message prefixed by the key's type, as
        // every required lookup below does.
        val loaderConfig = (context.get(loaderKey)
            ?: throw IllegalStateException(Messages.prefixed(loaderKey.type, "No such resource: "))) as LoaderConfig
        val range = Duration.ZERO..duration
        val config = AudioPlayerAssetConfig(range)
        val handle = loaderConfig.createHandle(AudioPlayerHandle::class.starProjectedType, uri, config)
        val state = context.get(ReelStateHolder.KEY) as ReelStateHolder?
        val list = AppHelpers.toUnwrappedHandle(handle)
        if (state != null) {
            // Kind 0 marks an audio request, against 1 for video and 2 for images, so entries in
            // state.pending can be told apart.
            state.pending.add(ResourceRequest(list, 0))
        }
        // Unlike the photo and video tasks, this one uses ImmediateStrategy instead of a Period
        // built from a timeline range.
        context.commands().createWith(AudioComponent(handle), TimedTaskComponent(ImmediateStrategy, DispatchHandler(26)))
    }

    @JvmStatic
    suspend fun loadMedia(
        context: EffectContext,
        uri: String,
        range: ClosedRange<Duration>,
        animation: AnimationDefinition?,
        level: LayerLevel?,
        parent: EntityId?
    ): EntityId? {
        val androidKey = AndroidContext.KEY
        val androidContext = (context.get(androidKey)
            ?: throw IllegalStateException(Messages.prefixed(androidKey.type, "No such resource: "))) as AndroidContext
        val appContext = androidContext.context
        // A null MIME type counts as neither image nor video, so an unknown URI ends in the log
        // branch and a null return.
        val imageType = MimeTypes.mimeTypeOf(appContext, uri)
        val isImage = imageType?.startsWith("image/") ?: false
        val entity: EntityId?
        if (isImage) {
            entity = loadImage(context, uri, range, animation, level, parent)
        } else {
            val videoType = MimeTypes.mimeTypeOf(appContext, uri)
            if (videoType?.startsWith("video/") ?: false) {
                entity = loadVideo(context, uri, range, animation, level, parent)
            } else {
                // Unsupported media is logged and yields null rather than an exception, so callers
                // must handle a missing entity.
                Logs.log(null, MessageThunk(uri, 15), 3)
                entity = null
            }
        }
        return entity
    }

    suspend fun loadImage(
        context: EffectContext,
        uri: String,
        range: ClosedRange<Duration>,
        animation: AnimationDefinition?,
        level: LayerLevel?,
        parent: EntityId?
    ): EntityId? {
        val layerKey = ExportSpec.DEFAULT_TYPE
        val layerProvider = (context.get(layerKey)
            ?: throw IllegalStateException(Messages.prefixed(layerKey.type, "No such resource: "))) as DefaultLayerProvider
        val loaderKey = LoaderConfig.logger
        val loaderConfig = (context.get(loaderKey)
            ?: throw IllegalStateException(Messages.prefixed(loaderKey.type, "No such resource: "))) as LoaderConfig
        val meshKey = MeshStore.LOG
        val meshStore = (context.get(meshKey)
            ?: throw IllegalStateException(Messages.prefixed(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val materialStore = (context.get(materialKey)
            ?: throw IllegalStateException(Messages.prefixed(materialKey.type, "No such resource: "))) as MaterialStore
        val registry = context.get(HandleRegistry.KEY) as HandleRegistry?
        val state = context.get(ReelStateHolder.KEY) as ReelStateHolder?
        val startsAtZero = range.start == Duration.ZERO
        val flags = BitFlags.of(2, true)
        val meshConfig = MeshImageConfig(Presets.TYPE_5, flags, MaxSize(null), Scaling.DEFAULT)
        // load returns at once with a handle and two values, metadata and the asset itself, which
        // are awaited separately below.
        val pending = loaderConfig.load(Image::class, uri, null)
        val list = AppHelpers.toUnwrappedHandle(pending.handle)
        // The handle is registered and the request queued before any await, so both stay recorded
        // even when the metadata comes back empty and the function returns null.
        if (registry != null) {
            registry.handles.add(pending.handle)
        }
        if (state != null) {
            state.pending.add(ResourceRequest(list, 2))
        }
        // A metadata result that is not Some, or an Image without metadata, ends the load with
        // null before any mesh, material or entity is created.
        val image = (pending.metadata.await() as? Some<*>)?.value as Image?
        val info = image?.metadata ?: return null
        val size = toSize(info.resolution)
        val viewportKey = Viewport.LOG
        // The viewport is fetched only after the metadata await, so a missing viewport throws here
        // rather than at the start.
        val viewport = (context.get(viewportKey)
            ?: throw IllegalStateException(Messages.prefixed(viewportKey.type, "No such resource: "))) as Viewport
        // fitMesh sizes a rectangle for the image resolution against the viewport resolution and
        // returns it with the scale that the transform receives.
        val pair = fitMesh(meshConfig, size, viewport.resolution)
        val rectangle = pair.first
        val scale = pair.second
        val meshHandle = meshStore.add(rectangle.toMesh())
        val transform = BitFlags.scale(TransformComponent(), scale)
        val material = PhotoMaterial(pending.handle, ShaderOptions(), ColorBorder.DEFAULT, CornerRadius.ZERO, 1.0f)
        val materialHandle = materialStore.add(material)
        // An explicit level reuses or creates the layer keyed by that level; without one, a fresh
        // layer is added on top.
        val layer = if (level != null) {
            val provider = layerProvider as DefaultLayerProvider
            // the level goes into the upper 32 bits, the lower half stays zero
            val high = level.level.toLong() and 0xFFFFFFFFL
            // Worked key: level 3 gives 3 shl 32 = 12884901888; level -1 is first masked to
            // 0xFFFFFFFF, giving 0xFFFFFFFF00000000, which is negative as a Long.
            provider.getOrCreate((0L and 0xFFFFFFFFL) or (high shl 32))
        } else {
            (layerProvider as DefaultLayerProvider).addTop()
        }
        // No entity is created or changed until both the metadata and the asset have resolved.
        pending.asset.await()
        // With a parent, the components go onto that existing entity; otherwise a new one is
        // created.
        val builder = if (parent == null) {
            context.commands().create()
        } else {
            context.commands().of(parent)
        }
        // Shown from the start (ConfigState.defaultEnabled) only for items starting at zero; a later start
        // always gets false.
        val playFromStart = if (startsAtZero) {
            ConfigState.defaultEnabled
        } else {
            false
        }
        val bundle = MaterialMeshBundle(meshHandle, materialHandle, transform, ConfigState(playFromStart))
        // The Period spans the item's timeline range; photos use DispatchHandler(27), against 26
        // for audio and 28 for video.
        val tasks = TimedTaskComponent(Period(range), DispatchHandler(27))
        builder.addBundles(layer, bundle, tasks, PhotoItemComponent, OverrideImageUpdateComponent.INSTANCE, TagComponent("ReelPhoto"))
        // The frame's animation (TimelineAnimationBuilder's build role) waits in ReelMediaLoaderRoles.kt.
        return builder.entity
    }

    /**
     * Unlike loadImage, the entity builder is opened before the player metadata arrives, so the
     * failure path has to undo it. The player's own range is rebased to start at zero, while the
     * timed task keeps the original timeline range.
     */
    suspend fun loadVideo(
        context: EffectContext,
        uri: String,
        range: ClosedRange<Duration>,
        animation: AnimationDefinition?,
        level: LayerLevel?,
        parent: EntityId?
    ): EntityId? {
        val layerKey = ExportSpec.DEFAULT_TYPE
        val layerProvider = (context.get(layerKey)
            ?: throw IllegalStateException(Messages.prefixed(layerKey.type, "No such resource: "))) as DefaultLayerProvider
        val loaderKey = LoaderConfig.logger
        val loaderConfig = (context.get(loaderKey)
            ?: throw IllegalStateException(Messages.prefixed(loaderKey.type, "No such resource: "))) as LoaderConfig
        val meshKey = MeshStore.LOG
        val meshStore = (context.get(meshKey)
            ?: throw IllegalStateException(Messages.prefixed(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val materialStore = (context.get(materialKey)
            ?: throw IllegalStateException(Messages.prefixed(materialKey.type, "No such resource: "))) as MaterialStore
        val imageStoreKey = AssetStoreDelegate.LOGGER
        val imageStore = (context.get(imageStoreKey)
            ?: throw IllegalStateException(Messages.prefixed(imageStoreKey.type, "No such resource: "))) as AssetStoreDelegate
        val state = context.get(ReelStateHolder.KEY) as ReelStateHolder?
        val builder = if (parent == null) {
            context.commands().create()
        } else {
            context.commands().of(parent)
        }
        // A clip placed at 4s..10s is requested from the player starting at zero, not at 4s.
        val playRange = Duration.ZERO..range.getDurationBetween()
        val config = FixedDurationPlayerAssetConfig(playRange)
        val pending = loaderConfig.load(FramePlayerHandle::class, uri, config)
        val playerHandle = pending.handle
        val list = AppHelpers.toUnwrappedHandle(playerHandle)
        // Video requests use kind 1; unlike loadImage, no HandleRegistry entry is made.
        if (state != null) {
            state.pending.add(ResourceRequest(list, 1))
        }
        val player = (pending.metadata.await() as? Some<*>)?.value as FramePlayerHandle?
        if (player == null) {
            // Only a freshly created entity is destroyed; a supplied parent stays alive and simply
            // gets no components.
            if (parent == null) {
                builder.destroy()
            }
            return null
        }
        val source = player.framePlayer
        // The player is cast to the decoded frame source to read its resolution, which sizes both
        // the placeholder image and the mesh.
        val resolution = (source as DecodedVideoSource).resolution
        val frameImage = Image(SimpleImageMetadata(resolution))
        val imageHandle = imageStore.add(frameImage)
        // Video passes false where loadImage passes true; the mesh config is otherwise the same.
        val flags = BitFlags.of(2, false)
        val meshConfig = MeshImageConfig(Presets.TYPE_5, flags, MaxSize(null), Scaling.DEFAULT)
        val size = toSize((source as DecodedVideoSource).resolution)
        val viewportKey = Viewport.LOG
        val viewport = (context.get(viewportKey)
            ?: throw IllegalStateException(Messages.prefixed(viewportKey.type, "No such resource: "))) as Viewport
        val pair = fitMesh(meshConfig, size, viewport.resolution)
        val rectangle = pair.first
        val scale = pair.second
        val transform = BitFlags.scale(TransformComponent(), scale)
        val meshHandle = meshStore.add(rectangle.toMesh())
        val startsAtZero = range.start == Duration.ZERO
        val layer = if (level != null) {
            val provider = layerProvider as DefaultLayerProvider
            // the level goes into the upper 32 bits, the lower half stays zero
            val high = level.level.toLong() and 0xFFFFFFFFL
            provider.getOrCreate((0L and 0xFFFFFFFFL) or (high shl 32))
        } else {
            (layerProvider as DefaultLayerProvider).addTop()
        }
        // ReelSource is added in its own call, before the material is built, and pairs the player
        // handle with the image handle the material reads.
        builder.addBundles(ReelSource(playerHandle, imageHandle))
        val material = VideoMaterial(imageHandle, ShaderOptions(), ColorBorder.DEFAULT, CornerRadius.ZERO.value, 1.0f)
        val materialHandle = materialStore.add(material)
        val playFromStart = if (startsAtZero) {
            ConfigState.defaultEnabled
        } else {
            false
        }
        val bundle = MaterialMeshBundle(meshHandle, materialHandle, transform, ConfigState(playFromStart))
        // One task with the timeline Period and DispatchHandler(28) passes through sequence, list
        // and array into the item list, which therefore holds one entry.
        val tasks = arrayOf(ExecutableTask(Period(range), DispatchHandler(28)))
        val sequence = tasks.asSequence()
        val taskComponent = TimedTaskComponent(ListUtils.toItemList(sequence.toList().toTypedArray()))
        builder.addBundles(layer, bundle, taskComponent, VideoItemComponent.INSTANCE, OverrideImageUpdateComponent.INSTANCE, TagComponent("ReelVideo"))
        // The frame's animation (TimelineAnimationBuilder's build role) waits in ReelMediaLoaderRoles.kt.
        return builder.entity
    }
}
