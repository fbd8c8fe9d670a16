package app.export

import kotlinx.coroutines.flow.Flow

// Collects the flow into the controller's export result handling.
internal suspend fun collectFlowLambda(expr: Flow<Any?>, controller: ExportController) {
    // Kind 0 maps each ConnectedAction to an update or an error dialog.
    DispatchingCollector(target = controller, kind = 0).let { expr.collect(it) }
}
