/*
 * One function object covers several unrelated callbacks. The constructor's six untyped captures
 * take a different meaning for each kind, and invoke chooses its branch from kind. Kind 0 turns a
 * seek event into a scaled position and passes it on. Kind 1 adds a surface entity to the scene
 * when its preconditions hold. Every other kind fills a lazy row with font items. Each branch
 * casts its captures to the types that branch expects, so building the object with one kind and
 * another kind's captures fails with a ClassCastException on the first call.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.adjust.AdjustState
import app.adjust.ConfirmedValue
import app.adjust.PickedValue
import app.adjust.UnselectedValue
import app.analytics.events2.AdjustApplied
import app.analytics.events2.Analytics
import app.analytics.events2.MediaPlacement
import app.assets.isObsaLin
import app.bundle.GifSurfaceBundle
import app.checks.hasRequiredResource
import app.components.EvictTextureOnDispose
import app.markers.RenderLayersComponent
import app.editor.AdjustApplyContinuation
import app.editor.AdjustEvent
import app.editor.AdjustSelection
import app.editor.AlphaApplyContinuation
import app.editor.FilterEvent
import app.editor.FilterMenuItem
import app.editor.FilterSendJob
import app.editor.ItemMarker
import app.editor.PublishMediaEvent
import app.editor.StateHandler
import app.editor.menu.Session2
import app.editor3.EditorRepository
import app.export.CompanionLinkEntityTable
import app.export.ExportFrame
import app.export2.ExportSpec
import app.filter4.PickerEvent
import app.filter4.Selected
import app.lists.ItemProvider
import app.media13.Filter
import app.media13.MediaSource
import app.model.GifData
import app.playback.scaleProgress
import app.quad.QuadPort
import app.region.QuadRegion
import app.scene.FragmentScope
import app.surface.RenderPort
import app.surface.SurfaceRect
import app.tracks.VideoTrackType
import app.tree.CommandPusher
import app.ui6.FontListItemContent
import app.util.Outlines
import app.wrap.ItemList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.BitSet

// The kinds of the merged DispatchLambda that are not built yet (README): the seek update (0), the
// cover node (1) and the lazy row items (other kinds). Kinds 2 and 3 (the filter and adjust picks)
// are built in DispatchLambda.kt.
class DispatchLambda(
    val capturedState: Any?,
    val capturedCallback: Any?,
    val capturedScope: Any?,
    val capturedItem: Any?,
    val capturedHandler: Any?,
    val capturedFlow: Any?,
    // kind 0: seek update ; kind 1: cover node ; kind 2: filter pick ;
    // kind 3: adjust pick ; other kinds: lazy row items
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Every branch returns Unit, so callers get no result from the event. Only the side effects of
     * the chosen branch matter.
     */
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> { // seek update
                val newValue = event as l0.c_2
                // When the captured flag holds true, capturedState is called with (false, null)
                // first, so that reset always happens before the new position is sent out.
                if ((capturedItem as T.e0_2<*>).value as Boolean) {
                    (capturedState as (Boolean, Any?) -> Unit).invoke(false, null)
                }
                // Progress is cut down to an Int and duration to a Long before scaling, so any
                // fractional part of either is dropped.
                val progress = ((capturedHandler as T.e0_2<*>).value as Number).toInt()
                val duration = ((capturedFlow as T.e0_2<*>).value as Number).toLong()
                // The same converted event value is scaled here and is also passed unscaled to
                // capturedScope's f two lines below. The callback gets the scaled Long.
                val scaledValue = scaleProgress(l0.c_2.e(newValue.a), progress, duration).toLong()
                (capturedCallback as (Long) -> Unit).invoke(scaledValue)
                (capturedScope as T.h0_2).f(l0.c_2.e(newValue.a))

                return kotlin.Unit
            }
            1 -> { // cover node
                val cmds = event as CommandPusher
                val gifPath = capturedState as GifData?
                val hasAspect = gifPath?.mediaItem?.size?.isClickable ?: true
                val fragScope = capturedCallback as FragmentScope
                // The scope must have the required resource, the aspect flag must hold, and the
                // source uri must pass isObsaLin. If any check fails, nothing is pushed and the
                // branch just returns Unit.
                if (hasRequiredResource(fragScope) && hasAspect && isObsaLin((capturedScope as MediaSource).uri)) {
                    val start = (capturedHandler as ExportFrame).position
                    val rect = capturedItem as SurfaceRect
                    // Each required resource must be registered in the scope.
                    val surfaceKey = RenderPort.KEY
                    // Each of the three lookups throws an IllegalStateException if its key is not
                    // registered. The message comes from Outlines.describe with the key's type.
                    // The lookups run in order RenderPort, QuadPort, ExportSpec, so the first
                    // missing one is the one reported.
                    val surfacePort = (fragScope.find(surfaceKey)
                        ?: throw IllegalStateException(Outlines.describe(surfaceKey.type, "No such resource: ")))
                        as RenderPort
                    val quadKey = QuadPort.KEY
                    val quadPort = (fragScope.find(quadKey)
                        ?: throw IllegalStateException(Outlines.describe(quadKey.type, "No such resource: ")))
                        as QuadPort
                    val exportKey = ExportSpec.KEY
                    val videoId = fragScope.find(exportKey)
                        ?: throw IllegalStateException(Outlines.describe(exportKey.type, "No such resource: "))
                    // The new image id is placed after the captured export frame's position in the
                    // companion link table.
                    val imageId = (videoId as CompanionLinkEntityTable).addAfter2(start)
                    val region = rect.region()
                    val quadRegion = QuadRegion(region)
                    val surfaceId = surfacePort.create(rect.shape())
                    val quadId = quadPort.create(quadRegion)
                    // The pushed bundle carries the newly created surface and quad ids. The main
                    // video track tag and texture eviction on dispose are then added to that same
                    // command.
                    val updateCmd = cmds.buildAndPush(GifSurfaceBundle(surfaceId, quadId, null, false, 60))
                    updateCmd.addComponents(
                        imageId,
                        VideoTrackType.MAIN,
                        EvictTextureOnDispose,
                    )
                    // The render layers component is added only when a BitSet was captured. A null
                    // value leaves the entity without one.
                    val layers = capturedFlow as BitSet?
                    if (layers != null) {
                        updateCmd.addComponents(RenderLayersComponent(layers))
                    }
                }
                return kotlin.Unit
            }
            else -> { // lazy row items
                val rowScope = event as LazyListScope
                val items = capturedState as ItemList
                val itemCount = items.size
                val forEachIndexed = ItemProvider(15, items)
                val content = FontListItemContent(
                    items,
                    capturedCallback as T.i0_2<*>,
                    capturedScope as CoroutineScope,
                    capturedItem as T.i0_2<*>,
                    capturedHandler as T.i0_2<*>,
                    capturedFlow as LazyListState,
                )
                // The row's item count and the font item content go to the lazy list call. The
                // content is wrapped in a composable lambda with a fixed key.
                C.LazyListCalls.f0(rowScope, itemCount, null, forEachIndexed, b0.c_2(true, -1091073711, content))
                return kotlin.Unit
            }
        }
    }
}
