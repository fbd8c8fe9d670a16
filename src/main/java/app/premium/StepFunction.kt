package app.premium

import android.content.Context
import app.asset.AssetEntry
import app.asset.AssetManager2
import app.asset.LoadState
import app.asset3.AssetConfig
import app.asset3.HandleInfo
import app.asset3.TypedUuid
import app.asset3.UuidId
import app.asset3.WeakHandle
import app.asset3.WeakIdRef
import app.data.ExportInfo
import app.datatypes.Uri2
import app.templates.PreviewExporter
import export.ImageDescription
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import app.support.AppHelpers
import app.types.AssetType
import java.lang.ref.WeakReference
import java.util.UUID
import app.coroutines.EffectContext
import app.ecs.EntityId
import app.editor.action.componentOf
import app.flow.SystemDispatch
import ecs.commands.EntityCommands
import Hm.e_2 as Matrix4
import org.joml.Matrix4f
import transform.GlobalTransform
import transform.TransformComponent
import tree.Children

/* Several lambda bodies share this class; [mode] selects which one runs. Mode 1 (an asset
 * manager's session entry, AssetManager.createSession), mode 2 (the hierarchy's transform handed down
 * to a root's children, SystemDispatch 5) and mode 6 (a template preview's export
 * description, PreviewExporter.exportWebp) are built here; the other modes stand in
 * StepFunctionRoles.kt, which is not built yet (README). */
class StepFunction(val callback: Any?, val target: Any?, val state: Any?, val extra: Any?, val mode: Int) : (Any?) -> Any? {
    /**
     * Reorders arguments into the primary layout, so the function passed last is stored as
     * callback.
     */
    constructor(target: Any?, state: Any?, extra: Any?, callback: (Any?) -> Any?, mode: Int) : this(callback, target, state, extra, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (mode) {
        1 -> {
            // Registers a new asset entry for the uri and config, or reuses the one already loading for this uuid.
            val manager = input as AssetManager2
            val id = callback as UUID
            val uri = target as String
            val asset = extra as AssetType
            val config = state as AssetConfig?
            val ex = manager.uriToId[Pair(Uri2(uri), config)]
            val es = manager.info
            if (ex != null) {
                // A uri and config pair may map to only one uuid. Asking for it under another uuid
                // throws.
                if (ex !is TypedUuid || ex.uuid != id) {
                    error("Asset already loaded for pair: $uri and $config")
                }
                // Every id in uriToId must also have an entry.
                val ee = es[ex] ?: error("Invariant broken")
                val fl = ee.loadState
                var sh = false
                // Only a NotLoaded entry is moved to Loading. The returned flag is true just then,
                // so the caller starts a load once.
                if (fl.value == LoadState.NotLoaded) {
                    fl.value = LoadState.Loading
                    sh = true
                }
                Pair(WeakHandle(UuidId(id)), sh)
            } else {
                // A new entry starts with an empty weak reference and is marked Loading before it
                // is put into either map.
                val e = AssetEntry(WeakReference<HandleInfo>(null), uri, config, asset)
                e.loadState.value = LoadState.Loading
                val kid = TypedUuid(id, asset)
                es[kid] = e
                manager.uriToId[Pair(Uri2(uri), config)] = AppHelpers.toWorkHandleSource(WeakIdRef(kid))
                Pair(AppHelpers.getMediaWork(WeakIdRef(kid)), true)
            }
        }
        6 -> {
            val c = input as Context
            val exp = callback as ExportInfo
            val exporter = target as PreviewExporter
            // The export runs on the exporter's IO dispatcher under the given job, so cancelling
            // that job cancels it.
            val scope: CoroutineScope = CoroutineScope(exporter.ioDispatcher.plus(state as CompletableJob))
            exp.exportDescriptionFactory(scope, c, extra as ImageDescription)
        }
        // The modes not built yet (StepFunctionRoles.kt).
        2 -> {
            // Stores the world matrix of the entity and continues with its children.
            val e = input as EntityId
            val world = callback as EffectContext
            val g = world.componentOf(e, TransformComponent.logger)
            // Entities without a transform get no GlobalTransform, and their children are not
            // visited.
            if (g != null) {
                val local = (g as TransformComponent).localMatrix
                val parentMat = target as Matrix4f
                // World is parent times local, written into a fresh matrix so the parent stays
                // intact for siblings. Example: parent translation (1,0,0) and local (0,2,0) give
                // (1,2,0).
                val worldDest = Matrix4().also { parentMat.mul(local, it) }
                val commander = state as EntityCommands
                commander.of(e).addBundles(GlobalTransform(worldDest))
                val child = world.componentOf(e, Children.KEY)
                if (child != null) {
                    val innerChild = child as Children
                    val parent = extra as SystemDispatch
                    // Recurses depth first, passing this entity's world matrix as the children's
                    // parent.
                    innerChild.children.forEach { StepFunction(world, worldDest, commander, parent, 2)(it) }
                }
            }
            Unit
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
