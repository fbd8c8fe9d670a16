/*
 * Runs as a per-update listener in one of two modes chosen by constructor: the no-argument
 * constructor gives mode 0, and the Boolean one gives mode 1 with the flag stored in done. In mode
 * 0, done latches once all InsetState conditions pass, and that state's satisfied flow is set. In
 * mode 1, each queued RemoveBgChangeResolutionEvent rebuilds the main camera's projection and
 * transform, the background rectangle mesh and material, and the cutout image mesh and scale for
 * the new resolution. Scenes are folded across events in arrival order, and the last one is stored
 * back as the RemoveBgSceneHolder resource.
 */
package app.flow

import app.collections.SequenceOps
import app.coroutines.EffectContext
import app.layout.fitRectangle as computeRotatedSize
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.mesh.Scaling
import removebg.RemoveBgBackgroundComponent
import app.removebg.RemoveBgChangeResolutionEvent
import removebg.RemoveBgImageComponent
import app.removebg.model.RemoveBgScene as Scene
import app.removebg2.RemoveBgSceneHolder
import app.render.material2.RemoveBgBackgroundMaterial
import app.render.material2.RemoveBgImageMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import assets.AssetStoreDelegate
import camera2.Camera
import camera2.OrthographicProjection
import camera2.markers.MainCamera
import app.filter2.AcceptAllFilter
import app.geometry.DistanceUtil
import app.pipeline3.LayerBuilder
import Hm.k_2 as Vector3
import query.QueryDescription
import systems.draberex.ClickListener
import transform.TransformComponent

// Mode 0 checks the inset conditions until all of them hold; mode 1 applies resolution changes to the scene.
class EffectStep private constructor(val mode: Int, var done: Boolean) : ClickListener {
    constructor() : this(0, false)
    /**
     * Mode 1 reuses done as a switch: when true, each new projection also gets an explicit frustum
     * spanning the full resolution.
     */
    constructor(done: Boolean) : this(1, done)

    override fun update(context: EffectContext) {
        if (mode == 0) {
            if (!done) {
                val key = InsetState.KEY
                // Throws when the InsetState resource is absent, so that resource must exist
                // before this listener's first update.
                val slot = context.resolve(key) ?: throw IllegalStateException("No such resource: ${key.type}")
                val act = slot as InsetState
                val list = act.conditions
                // Fewer than two conditions gives false, so done never latches with zero or one
                // condition; with two or more, the loop stops at the first condition returning
                // false.
                val allTrue = if (list.size < 2) {
                    false
                } else {
                    if (list.isEmpty()) {
                        true
                    } else {
                        var ok = true
                        for (fn in list) {
                            if (!(fn as Function1<EffectContext, Boolean>).invoke(context)) {
                                ok = false
                                break
                            }
                        }
                        ok
                    }
                }
                if (allTrue) act.satisfied.value = true
                // Once done is true, later updates return at once without resolving or rechecking
                // anything.
                done = allTrue
                return
            }
            return
        }

        val key = RemoveBgChangeResolutionEvent.LOG
        val events = context.events(key)
        // With no resolution event this update, nothing changes and no new holder resource is
        // queued.
        if (events.isEmpty()) return

        val holderKey = RemoveBgSceneHolder.logger
        val slot = context.resolve(holderKey) ?: throw IllegalStateException("No such resource: ${holderKey.type}")
        val holder = slot as RemoveBgSceneHolder

        // Each event copies the scene left by the previous one, so with two events the second
        // onComplete sees a scene carrying the second resolution.
        var currentScene: Scene = holder.scene
        for (evt in events) {
            val e = evt as RemoveBgChangeResolutionEvent
            val nextScene = currentScene.copy(resolution = e.resolution)
            currentScene = nextScene

            val cameraQuery = context.query(QueryDescription(listOf(Camera.LOG, MainCamera)) { AcceptAllFilter })
            val cameraTarget = SequenceOps.first(cameraQuery)

            val width = e.resolution.width.toFloat()
            val height = e.resolution.height.toFloat()
            val proj = OrthographicProjection(width, height)
            // For a 1080x1920 resolution the frustum is (0, 1080, 1920, 0), and the camera below
            // sits at (540, 960, 0), the centre of that area.
            if (done) proj.setFrustum(0f, width, height, 0f)

            val cam = TransformComponent(Vector3(width / 2f, height / 2f, 0f))
            context.commands().of(cameraTarget.entity).addBundles(proj, cam)

            val assetStoreKey = AssetStore.KEY
            val assetStore = (context.resolve(assetStoreKey)
                ?: throw IllegalStateException("No such resource: ${assetStoreKey.type}")) as AssetStore
            val meshStoreKey = MeshStore.LOG
            val meshStore = (context.resolve(meshStoreKey)
                ?: throw IllegalStateException("No such resource: ${meshStoreKey.type}")) as MeshStore

            val bgQuery = context.query(
                QueryDescription(listOf(MeshHandle.LOG, MaterialHandle.logger, RemoveBgBackgroundComponent.Instance)) { AcceptAllFilter }
            )
            val bgTarget = SequenceOps.firstOrNull(bgQuery)
            if (bgTarget != null) {
                // Components come back in the order listed in the query description, so index 0 is
                // the mesh handle and index 1 the material handle.
                val meshHandle = bgTarget.components[0] as MeshHandle
                val matHandle = bgTarget.components[1] as MaterialHandle
                val rectMesh = Scaling.rectOfSize(width, height).toMesh()
                // The full-resolution rectangle replaces the old mesh under the same handle key,
                // so the entity keeps its existing handle.
                meshStore.putItem(AppHelpers.unwrapHandleKey(meshHandle.handle), rectMesh)

                val handle = matHandle.handle
                val key2 = AppHelpers.unwrapHandleKey(handle)
                val mat = assetStore.findItem(key2) as? RemoveBgBackgroundMaterial
                // When the stored material is not a RemoveBgBackgroundMaterial, the mesh is still
                // replaced but the bundles are not re-added.
                if (mat != null) {
                    val newMat = mat.copy(resolution = e.resolution)
                    assetStore.putItem(AppHelpers.unwrapHandleKey(handle), newMat)
                    context.commands().of(bgTarget.entity).addBundles(meshHandle, matHandle)
                }
            }

            val meshStore2 = (context.resolve(meshStoreKey)
                ?: throw IllegalStateException("No such resource: ${meshStoreKey.type}")) as MeshStore
            val assetStore2 = (context.resolve(assetStoreKey)
                ?: throw IllegalStateException("No such resource: ${assetStoreKey.type}")) as AssetStore
            val assetStoreDelegateKey = AssetStoreDelegate.LOGGER
            val assetStoreDelegate = (context.resolve(assetStoreDelegateKey)
                ?: throw IllegalStateException("No such resource: ${assetStoreDelegateKey.type}")) as AssetStoreDelegate

            val imageQuery = context.query(
                QueryDescription(
                    listOf(
                        MeshHandle.LOG,
                        MaterialHandle.logger,
                        TransformComponent.logger,
                        RemoveBgImageComponent.Instance
                    )
                ) { AcceptAllFilter }
            )
            val imageTarget = SequenceOps.firstOrNull(imageQuery)
            if (imageTarget != null) {
                val meshHandle = imageTarget.components[0] as MeshHandle
                val matHandle = imageTarget.components[1] as MaterialHandle
                val transform = imageTarget.components[2] as TransformComponent

                val assetHandle = assetStore2.findItem(AppHelpers.unwrapHandleKey(matHandle.handle))
                        as? RemoveBgImageMaterial
                if (assetHandle != null) {
                    val imageData = assetStoreDelegate.findItem(AppHelpers.unwrapHandleKey(assetHandle.image))
                    if (imageData != null) {
                        // The texture size comes from the image asset's own metadata resolution,
                        // not from the material.
                        val texInfo = DistanceUtil.toSize(imageData.metadata.resolution)

                        // The fitted result pairs a mesh with one scale factor; the scale goes on
                        // x and y while z stays 1, and only the mesh handle and new transform are
                        // re-added.
                        val sizePair = computeRotatedSize(LayerBuilder.defaultStyle, texInfo, e.resolution)
                        val mesh = sizePair.first
                        val scale = sizePair.second
                        meshStore2.putItem(AppHelpers.unwrapHandleKey(meshHandle.handle), mesh.toMesh())
                        val scaleVec = Vector3(scale, scale, 1f)
                        val newTransform = transform.copy(scale = scaleVec)
                        context.commands().of(imageTarget.entity).addBundles(meshHandle, newTransform)
                    }
                }
            }

            // The callback runs once per event, after that event's entity changes have been queued
            // as commands.
            e.onComplete.invoke(currentScene)
        }

        // The holder resource is replaced once, after all events, with the scene produced by the
        // last event.
        context.commands().addResource(RemoveBgSceneHolder(currentScene))
    }
}
