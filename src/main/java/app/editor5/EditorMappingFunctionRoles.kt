/*
 * A function object whose behaviour is fixed by the selector it is built with. With 1, it is
 * called on a ReportBuilder and writes each captured layer as an entry under a "Layers" title.
 * With 2, it is called with a dashboard Action and returns a RunnableEffect that runs against the
 * captured DashboardViewModel. Each branch casts both the captured value and the argument, so they
 * must match the selector. Any other selector throws.
 */
package app.editor5

import app.debugdump.ReportBuilder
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
import app.reel.sink.RunnableEffect
import app.util3.v_2
import app.util3.y_2
import java.util.UUID

// The kinds of EditorMappingFunction not built yet (README): the layers report (1) waits on ReportBuilder's
// layer types app.util3.v_2/y_2, the dashboard's effects (2) on FetchConfig, OpenDashboard and
// RefreshSubscriptions, which no file holds. EditorMappingFunction.kt keeps kinds 0, 3 and 4.
internal class EditorMappingFunction(
    private val lineSturdy: Any?,
    private val projectionY: Int,
) : (Any?) -> Any? {
    override fun invoke(drawScope: Any?): Any? {
        // An unknown selector, such as 0, ends in IllegalArgumentException rather than a null
        // result.
        return when (projectionY) {
                1 -> {
                    // The cast is unchecked, so the captured value has to be a list of v_2 for
                    // kind 1.
                    val layers = lineSturdy as List<v_2<*, *, *>>
                    (drawScope as ReportBuilder).run {
                        title("Layers")
                        for (item in layers) {
                            val id = item.e as UUID
                            val resource = (item.L as y_2).e
                            // The key joins the id, "#", the y_2.a value of the resource and a
                            // trailing space.
                            val path = item.M as String?
                            val key =            "${id} #${y_2.a(resource)} "
                            // The path must be non-null, because !! throws NullPointerException
                            // otherwise.
                            addEntry(key, path!!)
                        }
                    }
                }

                2 -> {
                    val action = drawScope as Action
                    val raw = lineSturdy as DashboardViewModel
                    // Every effect gets null and the view model, and only NavigateRoute also
                    // passes the action itself.
                    when (action) {
                    is NavigateRoute -> RunnableEffect(
                        ActionSender(
                            null,
                            raw,
                            action,
                        ),
                    )
                    // These cases are matched by equality, not by type as NavigateRoute is.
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

                else -> throw IllegalArgumentException("Unknown selector: $projectionY")
            }
    }
}
