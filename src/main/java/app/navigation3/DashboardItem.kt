package app.navigation3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.reel.sink.Sink

/**
 * The dashboard pager's page [page]: that tab's item, padded by the tab bar's height, told whether it
 * is the page the pager has settled on (a page passed on the way to a tapped tab is not shown).
 */
@Composable
fun DashboardItem(page: Int, modifier: Modifier, state: ScreenState, pagerState: PagerState, sink: Sink) {
    state.items[page].render(modifier, sink, PaddingValues(bottom = itemSize), pagerState.settledPage == page)
}
