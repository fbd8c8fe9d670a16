/*
 * Passes every value of the flow to a DispatchingCollector built from the logger and 3.
 */
package app.login.viewmodel

import app.export.DispatchingCollector
import app.ui4.ActionLogger
import kotlinx.coroutines.flow.Flow

internal suspend fun collectInto(flow: Flow<*>, screenName: ActionLogger) {
    flow.collect(DispatchingCollector(screenName, 3))
}
