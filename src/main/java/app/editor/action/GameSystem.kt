package app.editor.action

import app.cache.SortedListCache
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
 * - 0 queues one [RenderPhase] per extracted camera into [SortedListCache];
 * - 26 sorts each phase's items by their hierarchy level.
 * The other kinds draw nothing yet (README, "What the GL layer waits on"). Kinds 12-14
 * (VideoItemEditPlugin's) are no renderer systems and are not written here.
 */
class GameSystem(val kind: Int) : ClickListener {
    override fun update(context: EffectContext) {
        when (kind) {
            25 -> {
                val renderer = context.getResource(WorldRenderer.LOG) as WorldRenderer?
                    ?: throw IllegalStateException(HashUtils.withClassName(WorldRenderer.LOG.type, "No such resource: "))
                // The parent world is only read here; the render world's commands insert what is drawn.
                val parent = renderer.world.updateGraph { }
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
            0 -> {
                val key = SortedListCache.typeKey
                val cache = context.getResource(key) as SortedListCache?
                    ?: throw IllegalStateException(HashUtils.withClassName(key.type, "No such resource: "))
                // Each pass queues its phases afresh: the render world holds only this pass's cameras.
                cache.entries.clear()
                val cameras = ClickableModifiers.query(context, ExtractedCamera.TYPE_HOLDER, QueryFilter.DEFAULT, QueryLambdas(12))
                for (row in cameras) {
                    val renderCamera = PredicateFunc(context, 0).invoke(row) as RenderCamera
                    // The phases are kept in the cameras' entity order.
                    cache.entries[row.entity.index] = RenderPhase(renderCamera.camera, ArrayList())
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
}
