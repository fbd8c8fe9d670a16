package cutout

import app.core3.QueryBuilder
import app.datatypes.Size2
import assets.Image
import ecs.Component
import app.filter2.AcceptAllFilter
import app.flow8.RenderMode
import app.flow8.UpdateSnapshot
import app.logging.Logger2
import appupdate.AppUpdateEvent
import app.palette.ClockProvider
import app.markers.MovableMarkerComponent
import app.markers.RotatableMarkerComponent
import app.markers.ScalableMarkerComponent
import app.rules.RuleFactory
import app.reel.sink.Sink
import app.settings.SettingsState
import app.ui4.ControllerHolder
import app.ui4.LocalSelectionState as stateSaver
import app.ui4.SelectionState
import gl.UniformData
import io.ktor.client.plugins.HttpTimeoutConfig
import kotlin.jvm.internal.q_2
import kotlin.time.Duration.Companion.minutes
import music.Category
import music.Track
import paywall.ui.IntroState
import query.QueryResult
import query.QueryResult4
import query.QueryResult5
import uniform.UniformFactory

/**
 * Several small function bodies behind one class; [caseId] picks the body that runs. Built here:
 * the cutout client's timeouts (0, MattingDataSource's), the remove-background intro's first state (4), the settings' (23), an entity query's accept-all rule (20) and
 * the movable, rotatable and scalable marker rules (24-26, EntityTransformFactory's), the cover material's icon size
 * uniform (2), a music track's id (the last branch) and the dashboard's in-app update store's (11 its uncaught-exception
 * log, 12 its first state: AppUpdateCollector's; 13 its event consumer). Cases 1, 5, 7, 8, 10, 14, 16-19, 21, 22, 27
 * and 28 have no caller; 16 and 19 take a query row (query.QueryResult: entity, components) as SwitchFunction1 16
 * reads it. The merged class's other cases stand in ActionDispatcherRoles.kt, which is not built (README).
 */
class ActionDispatcher(@JvmField val caseId: Int) : (Any) -> Any {
    /**
     * Each branch casts p1 to the type its case expects, so passing another type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (caseId) {
            0 -> {
                // All three timeouts get the same value, so a slow connect, request or socket read
                // fails after the same span.
                val configuration = p1 as HttpTimeoutConfig
                // Durations.timeout (two minutes): Java holds it as a raw long, which Kotlin reads as no Duration.
                val timeout = 2.minutes
                configuration.requestTimeoutMillis = timeout.inWholeMilliseconds
                configuration.socketTimeoutMillis = timeout.inWholeMilliseconds
                configuration.connectTimeoutMillis = timeout.inWholeMilliseconds
                return Unit
            }
            4 -> {
                // The remove-background intro's first state, without its video yet:
                // VideoUriObserver sends the uri once known.
                return IntroState(p1 as Sink, null)
            }
            23 -> {
                // The settings' first state: no sections, no user, no subscription yet.
                val sink = p1 as Sink
                val widgetState = SettingsState(ClockProvider.EMPTY, null, false, sink)
                return widgetState
            }
            11 -> {
                val t = p1 as Throwable
                // The throwable is logged and swallowed; Unit is returned and nothing is rethrown.
                Logger2.log("Uncaught exception", "InAppUpdateRuntime", t)
                return Unit
            }
            12 -> {
                return UpdateSnapshot(sink = p1 as Sink)
            }
            13 -> {
                p1 as AppUpdateEvent
                return Unit
            }
            20 -> {
                p1 as RuleFactory
                return AcceptAllFilter
            }
            24 -> {
                return (p1 as RuleFactory).with(MovableMarkerComponent.INSTANCE)
            }
            25 -> {
                return (p1 as RuleFactory).with(RotatableMarkerComponent.INSTANCE)
            }
            26 -> {
                return (p1 as RuleFactory).with(ScalableMarkerComponent.INSTANCE)
            }
            1 -> {
                // The cast only checks the type; this case always answers false.
                p1 as String
                return false
            }
            5 -> {
                // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
                return (p1 as Int) / 2
            }
            7 -> {
                // Used as the enter offset mapping in case 6; changing the sign flips the enter
                // direction.
                return -(p1 as Int)
            }
            8 -> {
                return (p1 as Int) / 2
            }
            10 -> {
                // Depends on enum declaration order; reordering RenderMode entries changes the
                // returned numbers.
                return (p1 as RenderMode).ordinal
            }
            14 -> {
                val it = p1 as QueryBuilder
                it.addPlaceholder("photo_uri")
                return Unit
            }
            17 -> {
                p1 as RuleFactory
                return AcceptAllFilter
            }
            18 -> {
                p1 as RuleFactory
                return AcceptAllFilter
            }
            21 -> {
                p1 as RuleFactory
                return AcceptAllFilter
            }
            22 -> {
                p1 as RuleFactory
                return AcceptAllFilter
            }
            27 -> {
                return (p1 as Category).categoryId
            }
            28 -> {
                p1 as Category
                // Returns 0 for every category, unlike case 27.
                return 0
            }
            2 -> {
                p1 as Image
                val iconSize = q_2.d0(Size2(139.0f, 139.0f))
                return UniformData("u_icon_size", UniformFactory::vec2F, iconSize)
            }
            15 -> {
                return arrayOf(stateSaver.provides(ControllerHolder(p1 as SelectionState)))
            }
            16 -> {
                val frame = p1 as QueryResult
                val entityId = frame.entity
                val components = frame.components
                // The frame must carry at least four components, else indexing throws; each must
                // be a Component.
                return QueryResult4(
                    components[0] as Component,
                    components[1] as Component,
                    components[2] as Component,
                    components[3] as Component,
                    entityId
                )
            }
            19 -> {
                val frame = p1 as QueryResult
                val entityId = frame.entity
                val components = frame.components
                // Same as case 16 but needs at least five components.
                return QueryResult5(
                    components[0] as Component,
                    components[1] as Component,
                    components[2] as Component,
                    components[3] as Component,
                    components[4] as Component,
                    entityId
                )
            }
            // The kinds not built yet (ActionDispatcherRoles.kt).
            3, 6, 9 -> throw NoWhenBranchMatchedException()
            else -> return (p1 as Track).id
        }
    }
}
