package app.navigation3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.reel.sink.Sink
import compat.compose

/**
 * The dashboard tab's page (the composable lambda of each DashboardItemState, ContentMapper kind
 * 21): the templates tab shows ScreenContentFactory.primaryContent, the My projects tab its
 * dashboardContent, the settings tab its secondaryContent.
 */
class DashboardItemRenderer(private val content: DashboardContent) :
    (DashboardItemState, Modifier, Sink, Boolean, Composer, Int) -> Unit {
    override fun invoke(state: DashboardItemState, modifier: Modifier, sink: Sink, isVisible: Boolean, composer: Composer, changed: Int) {
        when (content) {
            DashboardContent.TEMPLATES -> composer.compose { ScreenContentFactory.primaryContent(state, modifier, sink, isVisible) }
            DashboardContent.MY_PROJECTS -> composer.compose { ScreenContentFactory.dashboardContent(state, modifier, sink, isVisible) }
            DashboardContent.SETTINGS -> composer.compose { ScreenContentFactory.secondaryContent(state, modifier, sink, isVisible) }
        }
    }
}
