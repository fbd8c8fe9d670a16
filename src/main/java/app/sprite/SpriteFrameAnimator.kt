package app.sprite

import android.support.v4.media.session.b_2
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.gif.FrameWindow
import app.gif.GifFrameSequence
import app.gif.RendererHandle
import app.mesh.MeshHandle
import app.render.material.AnimatedStickerMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.scheduling.TransitionLifecycle
import app.support.AppHelpers
import assets.AssetStoreDelegate
import assets.TextureInfo
import atlas.StructuredAtlasLayout
import cutout.ActionDispatcher
import query.queryEntity
import strings.HashUtils
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Steps an entity's [AnimatedStickerMaterial] through the frames of a [GifFrameSequence]
 * as time passes, by pointing the material at the atlas region of the current frame.
 *
 * @param timing   The frame timing; it must be a [GifFrameSequence].
 * @param looping  If `true`, no frame is applied until the sequence reaches frame 0;
 *                 after that the flag stays cleared.
 */
class SpriteFrameAnimator(
    timing: RendererHandle,
    looping: Boolean,
) : TransitionLifecycle {

    /**
     * The [GifFrameSequence] that maps elapsed time to frames.
     */
    private val frameSequence: GifFrameSequence = timing as GifFrameSequence

    /**
     * While set, ticks whose frame is not frame 0 are skipped. Cleared on the first tick
     * that gets past that check.
     */
    private var looping = looping

    /**
     * Tracks the most recently applied frame to avoid redundant material updates.
     */
    private var prevFrame: FrameWindow = frameSequence.frameRanges[0]

    override fun EffectContext.setup(entity: EntityId) { /* no-op */ }

    /**
     * Advances the animation frame for the given entity.
     *
     * Early-exits (returns) when:
     * - [looping] is set and the current frame is not frame 0.
     * - The frame has not changed since the last call.
     * - The entity, its material, its image or the image's metadata is missing.
     */
    override fun EffectContext.execute(entity: EntityId, frameTime: Duration, elapsed: Duration) {
        // The elapsed time wraps into one cycle. For example, 2500 ms with a 1000 ms total gives
        // 500 ms. A total of 0 ms throws ArithmeticException.
        val localTime = (elapsed.inWholeMilliseconds % frameSequence.totalDuration.inWholeMilliseconds)
            .toDuration(DurationUnit.MILLISECONDS)
        // Throws if no frame's displayRange contains localTime, so the ranges must cover the whole
        // cycle.
        val newFrame = frameSequence.frameRanges.firstOrNull { localTime in it.displayRange }!!
        val topFrame = newFrame.index

        // Wait for frame 0 before applying anything, then clear the flag.
        if (looping && topFrame != 0) return
        // Once frame 0 has been reached, the flag stays cleared and later frames apply normally.
        looping = false

        // No-op if the frame has not changed since the last tick.
        if (prevFrame == newFrame) return
        // This is updated before the lookups below. If the entity, material or image is missing,
        // the change is consumed and not retried until the frame changes again.
        prevFrame = newFrame

        // Frame has changed -- update the material.
        val store = getResource(AssetStore.KEY) as AssetStore? ?: error(HashUtils.withClassName(AssetStore.KEY.type, "No such resource: "))

        val delegate = getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate?
            ?: error(HashUtils.withClassName(AssetStoreDelegate.LOGGER.type, "No such resource: "))

        val result = queryEntity(entity, MaterialHandle.logger, MeshHandle.LOG, ActionDispatcher(20))
            ?: return

        val handle2 = result.first as MaterialHandle
        val resourceId2 = AppHelpers.unwrapHandleKey(handle2.getHandle())

        val sticker = store.findItem(resourceId2) as? AnimatedStickerMaterial ?: return

        // Resolve the backing image data from the delegate and its metadata.
        val image = delegate.findItem(AppHelpers.unwrapHandleKey(sticker.image)) ?: return
        val moduleValue = b_2.u(image) ?: return

        // Point the material at the frame within its atlas and at the atlas layout holding it.
        val atlases = moduleValue.atlases
        // The material is copied and written back with putItem, never changed in place.
        val newMaterial = sticker.copy(
            frameIndex = topFrame % (atlases[0] as StructuredAtlasLayout).items,
            atlas = atlases[b_2.m(moduleValue, topFrame)] as StructuredAtlasLayout,
        )

        // Switch the image to the texture of that atlas, if the metadata lists textures.
        val textures = moduleValue.multipleTextures
        if (textures != null) {
            // This uses the same layer index as atlas above, so the texture and the layout
            // refer to the same atlas.
            val layer = b_2.m(moduleValue, topFrame)
            image.textureInfoRef.set(textures.textures[layer] as TextureInfo?)
        }

        store.putItem(resourceId2, newMaterial)

        // Time at which the next frame starts; the result is not used.
        val nextIndex = (topFrame + 1) % frameSequence.frameRanges.size
        val cycleTime = (elapsed.inWholeMilliseconds % frameSequence.totalDuration.inWholeMilliseconds)
            .toDuration(DurationUnit.MILLISECONDS)
        val nextStart = frameSequence.frameRanges[nextIndex].displayRange.start
        elapsed + ((if (cycleTime > nextStart) nextStart + frameSequence.totalDuration else nextStart) - cycleTime)
    }

    override fun EffectContext.teardown(entity: EntityId) { /* no-op */ }
}
