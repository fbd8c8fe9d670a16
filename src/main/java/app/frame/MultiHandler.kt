/*
 * Reacts to each export state and event pair for an ExportViewModel. A failure event is tracked as
 * an analytics signal. A share that succeeds while the state is ExportedState is turned into an
 * export method and an entry point, and a template save is then launched in the view model's
 * scope. Shares that began on the main screen also launch a camera-roll save.
 */
package app.frame

import androidx.lifecycle.viewModelScope
import app.analytics.events2.EntryPoint
import app.analytics.events2.ExportMethod
import app.analytics.tasks.ColorScheme
import app.export.ExportEvent
import app.export.ExportFailure
import app.export.ExportState
import app.export.ExportViewModel
import app.export.ExportedState
import app.export.ShareSucceeded
import app.export.saveTemplate
import app.export.saveToCameraRoll
import app.navigation.EditorContext as ExportOrigin
import app.reel.sink.Consumer2
import events.CollectFloatContinuationC as AnalyticsSignal
import kotlinx.coroutines.launch

// The other roles of MultiHandler wait in MultiHandlerRoles.kt (README).
class MultiHandler(val target: Any?, val kind: Int) : Consumer2 {
    override fun consume(stateValue: Any?, eventValue: Any?) {
        val state = stateValue as ExportState; val event = eventValue as ExportEvent
        val viewModel = target as ExportViewModel
        if (event is ExportFailure) { viewModel.analytics.track(AnalyticsSignal) } else if (event is ShareSucceeded && state is ExportedState) {
            // The share type is matched by ordinal position, so reordering that enum changes which
            // method is recorded; an ordinal above 3 throws.
            val method = when (event.type.ordinal) { 0 -> ExportMethod.CameraRoll; 1 -> ExportMethod.Instagram; 2 -> ExportMethod.Facebook; 3 -> ExportMethod.Other; else -> throw NoWhenBranchMatchedException() }
            val origin = viewModel.context; val originType = if (origin != null) ColorScheme.parseEntry(origin) else null
            // A null origin gives a null entry point, which saveTemplate still receives; an origin
            // type other than the three listed throws.
            val entryPoint = when (originType) { null -> null; ExportOrigin.Main -> EntryPoint.MainScreen; ExportOrigin.MyProjects -> EntryPoint.MyProjectsScreen; ExportOrigin.TextStyleBanner -> EntryPoint.TextStyleBanner; else -> throw NoWhenBranchMatchedException() }
            // The two launches are separate coroutines, so the camera-roll save and the template
            // save run in no fixed order.
            if (entryPoint == EntryPoint.MainScreen) { viewModel.viewModelScope.launch { saveToCameraRoll(event, viewModel) } }
            viewModel.viewModelScope.launch { viewModel.saveTemplate(state, method, entryPoint) }
        }
    }
}
