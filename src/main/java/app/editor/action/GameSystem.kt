package app.editor.action

import app.cache.BoundedCache
import app.cache.IndexCache
import app.cache.MeshCache
import app.cache.SortedListCache
import app.ecs.EntityId
import app.export2.LayerLevelComponent
import app.extract.ExtractedMaterialHandle
import app.filter2.AcceptAllFilter
import app.mesh.MeshHandle
import app.mesh.MeshStore
import app.render6.AssetStore
import app.render6.BaseMaterial
import app.render6.MaterialHandle
import app.wrap.TypedScope
import java.util.BitSet
import kotlinx.collections.immutable.persistentListOf
import query.QueryDescription
import syvolia.AssetMapRegistry
import syvolia.StickerRegistryAdapter
import app.config.ComputedVisibility
import app.coroutines.EffectContext
import app.datatypes.Color
import app.exitdialog.RenderCamera
import app.exitdialog.RenderPhase
import app.exitdialog.WorldRenderer
import app.extract.ExtractedCamera
import app.markers.RenderLayersComponent
import app.messages.SortComparator
import app.query.queryComponent
import app.render.CustomFill
import app.render.ScreenTarget
import app.render.TextureTarget
import app.support.AppHelpers
import assets.AssetStoreDelegate
import camera2.Camera
import camera2.OrthographicProjection
import filters.QueryFilter
import gl.Framebuffer
import gl.ViewPort
import lambdas.QueryLambdas
import modifiers.ClickableModifiers
import org.joml.Matrix4f
import strings.HashUtils
import systems.draberex.ClickListener
import transform.GlobalTransform
import utils.updateGraph
import render.camera.Camera as DrawCamera

/**
 * The render sub-app's systems by kind (RenderPlugin adds 25, 19, 21, 22 and 20 to its Extract
 * stage, 0 to Prepare, 26 to PhaseSort and 18 to Cleanup; RendererPlugin adds 23 (materials) and
 * 24 (meshes)):
 * - 25 extracts each visible camera of the parent world (its view port, its projection times the
 *   camera's global transform, its clear colour and target) into the render world, with
 *   its render layers;
 * - 19 extracts each visible drawable (mesh, material, global transform, level, layers) into the render world;
 * - 21 extracts the drawables' materials (their uniforms, textures, blending and shaders) into the render
 *   world's [AssetMapRegistry];
 * - 0 queues one [RenderPhase] per extracted camera into [SortedListCache], each holding the draws
 *   ([EntityDrawJobFactory]) of the drawables on the camera's layers;
 * - 26 sorts each phase's items by their hierarchy level.
 * The other kinds draw nothing (README, "Stand-ins and absent hosts"). Kinds 12-14
 * (VideoItemEditPlugin's) are no renderer systems and are not written here.
 */
class GameSystem(val kind: Int) : ClickListener {
    override fun update(context: EffectContext) {
        when (kind) {
            25 -> {
                val parent = parentWorld(context)
                val commands = context.commands()
                val images = context.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate?
                for (row in ClickableModifiers.queryTriple(parent, Camera.LOG, OrthographicProjection.LOG, GlobalTransform.logger, QueryFilter.DEFAULT)) {
                    val entity = row.entity
                    val visibility = parent.queryComponent(entity, ComputedVisibility) { }
                    if (visibility != null && !visibility.component.visible) continue
                    val camera = row.component1 as Camera
                    // A camera drawing into an image waits until the image has its framebuffer.
                    val target = when (val renderTarget = camera.renderTarget) {
                        ScreenTarget -> Framebuffer(0)
                        is TextureTarget -> {
                            val image = images?.findItem(AppHelpers.unwrapHandleKey(renderTarget.image))
                            image?.framebufferInfo?.let { Framebuffer(it.framebufferId) }
                        }
                    } ?: continue
                    val projection = (row.component2 as OrthographicProjection).matrix
                    // The camera's matrix takes the world into its view: its cameras frame an area centred on the
                    // origin (the tap handler, SystemDispatch 9, maps back through its inverse).
                    val view = (row.component3 as GlobalTransform).matrix
                    val clearColor = when (val config = camera.clearColorConfig) {
                        is CustomFill -> Color(config.color)
                    }
                    val extracted = ExtractedCamera(
                        DrawCamera(ViewPort(camera.viewPort.copyOf()), Matrix4f(projection).mul(view), clearColor, target),
                    )
                    val entityCommands = commands.reserve(entity).addBundles(extracted)
                    parent.queryComponent(entity, RenderLayersComponent) { }?.let { entityCommands.addBundles(it.component) }
                }
            }
            19 -> {
                val parent = parentWorld(context)
                val commands = context.commands()
                for (row in ClickableModifiers.queryTriple(parent, MeshHandle.LOG, MaterialHandle, GlobalTransform.logger, QueryFilter.DEFAULT)) {
                    val entity = row.entity
                    val visibility = parent.queryComponent(entity, ComputedVisibility) { }
                    if (visibility != null && !visibility.component.visible) continue
                    val material = ExtractedMaterialHandle((row.component2 as MaterialHandle).getHandle())
                    val entityCommands = commands.reserve(entity).addBundles(row.component1, material, row.component3)
                    // Its level orders it among the other items; its layers pick the cameras that draw it.
                    parent.componentOf(entity, LayerLevelComponent.LOG)?.let { entityCommands.addBundles(it as LayerLevelComponent) }
                    parent.queryComponent(entity, RenderLayersComponent) { }?.let { entityCommands.addBundles(it.component) }
                }
            }
            21 -> {
                // Without the material plug-in's registry the render world draws no material.
                val registry = context.getResource(AssetMapRegistry.TYPE) as AssetMapRegistry? ?: return
                registry.extracted.clear()
                val parent = parentWorld(context)
                val assets = parent.getResource(AssetStore.KEY) as AssetStore? ?: return
                for (row in ClickableModifiers.query(parent, MaterialHandle, QueryFilter.DEFAULT, QueryLambdas(12))) {
                    val id = AppHelpers.unwrapHandleKey((row.component1 as MaterialHandle).getHandle())
                    if (registry.extracted.containsKey(id)) continue
                    // Each pass takes the material's uniforms as they are now, with its vertex and fragment shaders.
                    val material = assets.findItem(id) as? BaseMaterial ?: continue
                    registry.extracted[id] = material.createMaterial(material.shader, material.program, persistentListOf())
                }
            }
            0 -> {
                val key = SortedListCache.typeKey
                val cache = context.getResource(key) as SortedListCache?
                    ?: throw IllegalStateException(HashUtils.withClassName(key.type, "No such resource: "))
                // Each pass queues its phases afresh: the render world holds only this pass's cameras.
                cache.entries.clear()
                val phases = ArrayList<Pair<RenderCamera, RenderPhase>>()
                val cameras = ClickableModifiers.query(context, ExtractedCamera.TYPE_HOLDER, QueryFilter.DEFAULT, QueryLambdas(12))
                for (row in cameras) {
                    val renderCamera = PredicateFunc(context, 0).invoke(row) as RenderCamera
                    val phase = RenderPhase(renderCamera.camera, ArrayList())
                    // The phases are kept in the cameras' entity order.
                    cache.entries[row.entity.index] = phase
                    phases += renderCamera to phase
                }
                val drawJobs = drawJobs(context) ?: return
                for (row in ClickableModifiers.queryTriple(context, MeshHandle.LOG, ExtractedMaterialHandle.TYPE_HOLDER, GlobalTransform.logger, QueryFilter.DEFAULT)) {
                    val item = drawJobs(row) ?: continue
                    for ((camera, phase) in phases) {
                        if (seenBy(camera.renderLayers, item.renderLayers)) phase.items += item
                    }
                }
            }
            26 -> {
                val key = SortedListCache.typeKey
                val cache = context.getResource(key) as SortedListCache?
                    ?: throw IllegalStateException(HashUtils.withClassName(key.type, "No such resource: "))
                for (phase in cache.entries.values) {
                    // Lower levels first, so higher levels draw over them.
                    (phase as RenderPhase).items.sortWith(SortComparator(1) as Comparator<Any?>)
                }
            }
            else -> Unit
        }
    }

    /** The parent world, which the Extract stage reads through [WorldRenderer]; the render world's commands insert what it draws. */
    private fun parentWorld(context: EffectContext): EffectContext {
        val renderer = context.getResource(WorldRenderer.LOG) as WorldRenderer?
            ?: throw IllegalStateException(HashUtils.withClassName(WorldRenderer.LOG.type, "No such resource: "))
        return renderer.world.updateGraph { }
    }

    /** The draw-job builder over the render world's stores, or null while one of them is missing (no item is drawn then). */
    private fun drawJobs(context: EffectContext): EntityDrawJobFactory? {
        return EntityDrawJobFactory(
        context,
        context.getResource(MeshStore.LOG) as MeshStore? ?: return null,
        context.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate? ?: return null,
        context.getResource(AssetMapRegistry.TYPE) as AssetMapRegistry? ?: return null,
        context.getResource(IndexCache.typeKey) as IndexCache? ?: return null,
        context.getResource(StickerRegistryAdapter.TYPE) as StickerRegistryAdapter? ?: return null,
        context.getResource(BoundedCache.typeKey) as BoundedCache? ?: return null,
        context.getResource(MeshCache.KEY) as MeshCache? ?: return null,
        )
    }

    /** Whether a camera of [cameraLayers] draws an item of [itemLayers]: they share a layer, and no layers is layer 0. */
    private fun seenBy(cameraLayers: RenderLayersComponent?, itemLayers: RenderLayersComponent?): Boolean =
        (cameraLayers?.bitSet ?: DEFAULT_LAYERS).intersects(itemLayers?.bitSet ?: DEFAULT_LAYERS)

    private companion object {
        val DEFAULT_LAYERS = BitSet().apply { set(0) }
    }
}

/** [entity]'s component of [type], or null when it holds none. */
internal fun EffectContext.componentOf(entity: EntityId, type: TypedScope): Any? =
    resolve(entity, QueryDescription(listOf(type)) { AcceptAllFilter })?.components?.get(0)
