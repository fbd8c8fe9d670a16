package app.coroutines6

import app.core4.DispatchHandler
import app.android.AndroidContext
import app.animation.TimelineAnimationBuilder
import animation3.AnimationDefinition
import app.asset.player.AudioPlayerAssetConfig
import app.asset.player.AudioPlayerHandle
import app.asset.player.FixedDurationPlayerAssetConfig
import app.asset.player.FramePlayerHandle
import components.AudioComponent
import app.bridge.LoaderConfig
import app.collect.TaskLists
import app.config.ReelSettings
import app.coroutines.EffectContext
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import app.datatypes.LayerLevel
import app.ecs.EntityId
import app.flow.HandleRegistry
import app.flow.ReelStateHolder
import app.geometry.toSize
import app.layout.fitMesh
import app.logging.Logs
import app.markers.OverrideImageUpdateComponent
import app.markers.TagComponent
import app.media.MimeTypes
import app.mesh.MeshImageConfig
import app.mesh.MeshStore
import app.mesh.Presets
import app.mesh.Scaling
import app.mesh.Transformer
import app.photoitem.PhotoItemComponent
import app.range.RangeBuilders
import app.reel.MessageThunk
import app.render.MaterialStore
import app.render10.MaterialMeshBundle
import app.render.material.PhotoMaterial
import app.render.material.VideoMaterial
import app.scene.DefaultLayerProvider
import app.scene.LayerProvider
import app.scene.Viewport
import app.scheduling.ExecutableTask
import app.scheduling.ImmediateStrategy
import app.scheduling.Period
import app.scheduling.TimedTaskComponent
import app.scope.BitFlags
import app.shading.ShaderOptions
import app.support.AppHelpers
import app.text.Messages
import transform.TransformComponent
import app.transform.scaling.withScale
import app.video.DecodedVideoSource
import app.videoitem.VideoItemComponent
import assets.AssetStoreDelegate
import assets.Image
import assets.SimpleImageMetadata
import kotlin.time.Duration

// The members of ReelMediaLoader not built yet, moved verbatim from ReelMediaLoader.kt (README): loadMedia,
// loadImage and loadVideo (a reel's photo and video items) wait on names held nowhere (LayerProvider, MaterialStore,
// MeshStore, MimeTypes, ReelSettings, ...). ReelMediaLoader.kt keeps prefetchMedia, the reel's music entity. This file
// stays on the left-out list.
object ReelMediaLoaderRoles {

    /**
     * Returns the spawned entity, or null when the URI is neither an image nor a video or its load
     * fails.
     */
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
        // A null MIME type counts as neither image nor video, so it ends in the log branch.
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
                // Unsupported media is logged and skipped rather than thrown.
                Logs.log(null, MessageThunk(uri, 15), 3)
                entity = null
            }
        }
        return entity
    }

    /**
     * Returns null, with no entity spawned and no mesh or material added, when the image fails to
     * load or has no info.
     */
    suspend fun loadImage(
        context: EffectContext,
        uri: String,
        range: ClosedRange<Duration>,
        animation: AnimationDefinition?,
        level: LayerLevel?,
        parent: EntityId?
    ): EntityId? {
        val layerKey = LayerProvider.KEY
        val layerProvider = (context.get(layerKey)
            ?: throw IllegalStateException(Messages.prefixed(layerKey.type, "No such resource: "))) as LayerProvider
        val loaderKey = LoaderConfig.KEY
        val loaderConfig = (context.get(loaderKey)
            ?: throw IllegalStateException(Messages.prefixed(loaderKey.type, "No such resource: "))) as LoaderConfig
        val meshKey = MeshStore.KEY
        val meshStore = (context.get(meshKey)
            ?: throw IllegalStateException(Messages.prefixed(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val materialStore = (context.get(materialKey)
            ?: throw IllegalStateException(Messages.prefixed(materialKey.type, "No such resource: "))) as MaterialStore
        val registry = context.get(HandleRegistry.KEY) as HandleRegistry?
        val state = context.get(ReelStateHolder.KEY) as ReelStateHolder?
        val startsAtZero = range.start == Duration.ZERO
        val flags = BitFlags.of(2, true)
        val meshConfig = MeshImageConfig(Presets.scaling, flags, Transformer(null), Scaling.IDENTITY)
        // The handle is registered with the registry and cleanup list before awaiting, so those
        // entries exist even when the load yields null.
        val pending = loaderConfig.loadAsync(Image::class, uri, null)
        val list = AppHelpers.getAssetList(pending.handle)
        if (registry != null) {
            registry.handles.add(pending.handle)
        }
        if (state != null) {
            state.pending.add(CleanupAction(list, 2))
        }
        val image = pending.loaded.await().getOrNull() as Image?
        val info = image?.info ?: return null
        val size = toSize(info.resolution())
        val viewportKey = Viewport.KEY
        val viewport = (context.get(viewportKey)
            ?: throw IllegalStateException(Messages.prefixed(viewportKey.type, "No such resource: "))) as Viewport
        // Fits the image size to the viewport; the returned scale goes onto the transform, the
        // rectangle becomes the mesh.
        val pair = fitMesh(meshConfig, size, viewport.size)
        val rectangle = pair.first
        val scale = pair.second
        val meshHandle = meshStore.add(rectangle.mesh())
        val transform = withScale(TransformComponent(null, null, null, 255), scale)
        val material = PhotoMaterial(pending.handle, ShaderOptions(), CornerRadius(), ColorBorder.NONE, 1.0f)
        val materialHandle = materialStore.add(material)
        val layer = if (level != null) {
            val provider = layerProvider as DefaultLayerProvider
            // the level goes into the upper 32 bits, the lower half stays zero
            val high = level.value.toLong() and 0xFFFFFFFFL
            // A level of 3 packs to 0x0000000300000000.
            provider.atLevel((0L and 0xFFFFFFFFL) or (high shl 32))
        } else {
            (layerProvider as DefaultLayerProvider).topLevel()
        }
        // The entity is spawned only after the asset reports ready, so it never appears without
        // its image.
        pending.ready.await()
        val builder = if (parent == null) {
            context.bus().spawn()
        } else {
            context.bus().spawnChild(parent)
        }
        // Play-from-start follows ReelSettings only for items starting at zero; a later start
        // always gets false.
        val playFromStart = if (startsAtZero) {
            ReelSettings.playFromStart
        } else {
            false
        }
        val bundle = MaterialMeshBundle(meshHandle, materialHandle, transform, playFromStart, 48)
        // The period spans the item's place on the timeline.
        val tasks = TimedTaskComponent(Period(range), DispatchHandler(27))
        builder.add(layer, bundle, tasks, PhotoItemComponent, OverrideImageUpdateComponent, TagComponent("ReelPhoto"))
        if (animation != null) {
            val animationKey = TimelineAnimationBuilder.KEY
            val animationBuilder = (context.get(animationKey)
                ?: throw IllegalStateException(Messages.prefixed(animationKey.type, "No such resource: "))) as TimelineAnimationBuilder
            // The animation is anchored at the item's start, not at zero.
            builder.add(animationBuilder.build(animation, range.start))
        }
        return builder.build()
    }

    /**
     * Unlike loadImage, the builder is created before the load is awaited.
     */
    suspend fun loadVideo(
        context: EffectContext,
        uri: String,
        range: ClosedRange<Duration>,
        animation: AnimationDefinition?,
        level: LayerLevel?,
        parent: EntityId?
    ): EntityId? {
        val layerKey = LayerProvider.KEY
        val layerProvider = (context.get(layerKey)
            ?: throw IllegalStateException(Messages.prefixed(layerKey.type, "No such resource: "))) as LayerProvider
        val loaderKey = LoaderConfig.KEY
        val loaderConfig = (context.get(loaderKey)
            ?: throw IllegalStateException(Messages.prefixed(loaderKey.type, "No such resource: "))) as LoaderConfig
        val meshKey = MeshStore.KEY
        val meshStore = (context.get(meshKey)
            ?: throw IllegalStateException(Messages.prefixed(meshKey.type, "No such resource: "))) as MeshStore
        val materialKey = MaterialStore.KEY
        val materialStore = (context.get(materialKey)
            ?: throw IllegalStateException(Messages.prefixed(materialKey.type, "No such resource: "))) as MaterialStore
        val imageStoreKey = AssetStoreDelegate.KEY
        val imageStore = (context.get(imageStoreKey)
            ?: throw IllegalStateException(Messages.prefixed(imageStoreKey.type, "No such resource: "))) as AssetStoreDelegate
        val state = context.get(ReelStateHolder.KEY) as ReelStateHolder?
        val builder = if (parent == null) {
            context.bus().spawn()
        } else {
            context.bus().spawnChild(parent)
        }
        // The player's own range always starts at zero and spans the item's length from
        // RangeBuilders.duration; the timeline position comes from Period(range) below.
        val playRange = Duration.ZERO..RangeBuilders.duration(range)
        val config = FixedDurationPlayerAssetConfig(playRange)
        val pending = loaderConfig.loadAsync(FramePlayerHandle::class, uri, config)
        val playerHandle = pending.handle
        val list = AppHelpers.getAssetList(playerHandle)
        if (state != null) {
            // Cleanup is recorded before awaiting, so it covers a player that then fails to load.
            state.pending.add(CleanupAction(list, 1))
        }
        val player = pending.loaded.await().getOrNull() as FramePlayerHandle?
        if (player == null) {
            if (parent == null) {
                builder.discard()
            }
            return null
        }
        val source = player.source
        // The source is assumed to be a DecodedVideoSource; any other type throws
        // ClassCastException here.
        val resolution = (source as DecodedVideoSource).resolution
        // An image with only the video's resolution, no pixels, gives the material a target sized
        // like the frames.
        val frameImage = Image(SimpleImageMetadata(resolution))
        val imageHandle = imageStore.store.add(frameImage)
        val flags = BitFlags.of(2, false)
        val meshConfig = MeshImageConfig(Presets.scaling, flags, Transformer(null), Scaling.IDENTITY)
        val size = toSize((source as DecodedVideoSource).resolution)
        val viewportKey = Viewport.KEY
        val viewport = (context.get(viewportKey)
            ?: throw IllegalStateException(Messages.prefixed(viewportKey.type, "No such resource: "))) as Viewport
        val pair = fitMesh(meshConfig, size, viewport.size)
        val rectangle = pair.first
        val scale = pair.second
        val transform = withScale(TransformComponent(null, null, null, 255), scale)
        val meshHandle = meshStore.add(rectangle.mesh())
        val startsAtZero = range.start == Duration.ZERO
        val layer = if (level != null) {
            val provider = layerProvider as DefaultLayerProvider
            // the level goes into the upper 32 bits, the lower half stays zero
            val high = level.value.toLong() and 0xFFFFFFFFL
            provider.atLevel((0L and 0xFFFFFFFFL) or (high shl 32))
        } else {
            (layerProvider as DefaultLayerProvider).topLevel()
        }
        // ReelSource ties the player to that image; the material below reads the image handle, not
        // the player.
        builder.add(ReelSource(playerHandle, imageHandle))
        val material = VideoMaterial(imageHandle, ShaderOptions(), CornerRadius(), ColorBorder.NONE, 1.0f)
        val materialHandle = materialStore.add(material)
        val playFromStart = if (startsAtZero) {
            ReelSettings.playFromStart
        } else {
            false
        }
        val bundle = MaterialMeshBundle(meshHandle, materialHandle, transform, playFromStart, 48)
        val tasks = arrayOf(ExecutableTask(Period(range), DispatchHandler(28)))
        val sequence = tasks.asSequence()
        // Built from a one-element task list rather than the single-strategy form used for photos.
        val taskComponent = TimedTaskComponent(TaskLists.fromSequence(sequence))
        builder.add(layer, bundle, taskComponent, VideoItemComponent, OverrideImageUpdateComponent, TagComponent("ReelVideo"))
        if (animation != null) {
            val animationKey = TimelineAnimationBuilder.KEY
            val animationBuilder = (context.get(animationKey)
                ?: throw IllegalStateException(Messages.prefixed(animationKey.type, "No such resource: "))) as TimelineAnimationBuilder
            builder.add(animationBuilder.build(animation, range.start))
        }
        return builder.build()
    }
}
