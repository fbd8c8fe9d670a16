package app.editor5

import android.graphics.Path
import app.debugdump.ReportBuilder
import app.media13.VideoClip
import app.reel.sink.Action
import app.navigation3.ActionSender
import app.navigation3.ConfigFetcher
import app.navigation3.DashboardLauncher
import app.navigation3.DashboardViewModel
import app.navigation3.FetchConfig
import app.navigation3.NavigateRoute
import app.navigation3.OpenDashboard
import app.navigation3.RefreshSubscriptions
import app.navigation3.SubscriptionRefresher
import app.range.TimeClosedRange
import app.reel.sink.RunnableEffect
import app.utils.UriUtils
import app.datatypes.VectorPath
import app.util3.v_2
import app.util3.y_2
import ui.draw.c_2
import l0.f_2
import m0.i_2
import app.media11.e_2
import sticker.tintColor
import java.util.UUID

/**
 * Several one-argument lambdas sharing one class: [projectionY] selects the
 * body and [lineSturdy] is the value that body captured.
 */
internal class EditorMappingFunction(
    private val lineSturdy: Any?,
    private val projectionY: Int,
) : (Any?) -> Any? {
    override fun invoke(drawScope: Any?): Any? {
        return when (projectionY) {
                // Selector 0: returns a copy of the clip with trim replaced by the captured range,
                // which may be null.
                0 -> (drawScope as VideoClip).copy(
                    trim = lineSturdy as TimeClosedRange?,
                )

                1 -> {
                    // Selector 1: writes one report entry per layer, keyed by id and resource; a
                    // null path throws at the !! below.
                    val layers = lineSturdy as List<v_2<*, *, *>>
                    (drawScope as ReportBuilder).run {
                        title("Layers")
                        for (item in layers) {
                            val id = item.e as UUID
                            val resource = (item.L as y_2).e
                            val path = item.M as String?
                            val key =            "${id} #${y_2.a(resource)} "
                            addEntry(key, path!!)
                        }
                    }
                }

                2 -> {
                    val action = drawScope as Action
                    val raw = lineSturdy as DashboardViewModel
                    // Selector 2: maps each dashboard action to an effect bound to the captured
                    // view model.
                    when (action) {
                    is NavigateRoute -> RunnableEffect(
                        ActionSender(
                            null,
                            raw,
                            action,
                        ),
                    )
                    RefreshSubscriptions -> RunnableEffect(
                        SubscriptionRefresher(
                            null,
                            raw,
                        ),
                    )
                    FetchConfig -> RunnableEffect(
                        ConfigFetcher(
                            null,
                            raw,
                        ),
                    )
                    OpenDashboard -> RunnableEffect(
                        DashboardLauncher(
                            null,
                            raw,
                        ),
                    )
                }
                }

                3 -> {
                    // Selector 3: builds the path at the cache scope's size, then hands drawing to
                    // selector 4 with that shape.
                    val cacheScope = drawScope as c_2
                    val width = f_2.d(cacheScope.e.c())
                    val height = f_2.b(cacheScope.e.c())
                    val path: Path = UriUtils.buildPath(lineSturdy as VectorPath, width, height, 0.0f)
                    val shape = i_2(path)
                    // The shape is built once here and captured by the selector 4 instance.
                    cacheScope.b(EditorMappingFunction(shape, 4))
                }

                else -> {
                    // Any selector other than 0 to 3 expects an e_2 scope and an i_2 shape.
                    e_2.x0(drawScope as e_2, lineSturdy as i_2, tintColor, null, 60)
                    Unit
                }
            }
    }
}
