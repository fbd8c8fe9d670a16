package app.navigation3

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.analytics.events2.Analytics
import app.flow6.Loading
import app.flow6.Provider
import app.flow6.WithData
import events.MyProjectsShown
import kotlinx.coroutines.flow.first

/**
 * The My projects tab's report (ScreenContentFactory's DecodedFrame): while the tab is the shown
 * page, the first loaded state's project count is sent as the router's "my projects shown".
 */
internal suspend fun reportProjectsShown(isVisible: Boolean, state: State<Provider>, analytics: Analytics) {
    if (!isVisible) return
    val loaded = snapshotFlow { state.value }.first { it !is Loading }
    analytics.track(MyProjectsShown((loaded as? WithData)?.items?.size ?: 0))
}
