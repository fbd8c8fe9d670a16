/*
 * Draws the dashboard as a pager of pages under a bottom tab bar, with an update banner above the
 * bar. Page changes start from a tab tap or from a new selected index in the state, never from
 * swiping. Both move the pager. When the pager settles, the tab bar and the store both get that
 * page, so all three agree.
 */
@file:JvmName("DashboardScreenKt")

package app.navigation3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.navigation3.TabBarComponents.renderTabBar as TabBar
import appupdate.AppUpdateBanner
import kotlinx.coroutines.launch

val cardColor = Color(0x0D000000)

val borderColor = Color(0xF7FFFFFF)

val cardShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
val itemSize = 80.dp

@Composable
fun DashboardContent(state: ScreenState, modifier: Modifier) {
    // Reads the sink through updated state, so the long-running effects below always send to the
    // latest sink without restarting.
    val currentSink = rememberUpdatedState(state.sink)
    val coroutineScope = rememberCoroutineScope()
    // Page count follows the item list; the start page is the stored selection.
    val pagerState = rememberPagerState(initialPage = state.selectedIndex) { state.items.size }
    val tabs = state.items.map { item -> TabElement(item.tabName, item.index) }
    val onTabSelected: (Int) -> Unit = { index ->
        currentSink.value(SelectPage(index))
        coroutineScope.launch { pagerState.animateScrollToPage(index) }
    }
    // Keyed on the tab list and saving only the selected index, so a new tab list starts fresh
    // while a recreated screen restores its tab. The first value is 0, but the settled-page
    // collector below sets it to the pager's page at once.
    val tabBarState = rememberSaveable(
        tabs,
        saver = Saver(
            save = { it.selectedIndex.intValue },
            restore = { TabBarState(tabs, it, onTabSelected) }
        )
    ) {
        TabBarState(tabs, 0, onTabSelected)
    }
    // Restarts whenever the stored index changes. Settling then sends SelectPage with that same
    // index, which leaves the key unchanged, so the two effects don't loop.
    LaunchedEffect(state.selectedIndex) {
        pagerState.animateScrollToPage(state.selectedIndex)
    }
    // Keeps the tab bar and the store in step with the page actually shown: the settled page, as the
    // page passed on the way to a tab two pages off would turn the pager back to it.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            tabBarState.selectedIndex.intValue = page
            currentSink.value(SelectPage(page))
        }
    }
    val context = LocalContext.current
    Box(modifier) {
        val spacing = 16.dp
        // Swiping is off, so only tab taps and state changes move pages. Two pages are kept
        // composed on each side, so with three items all stay composed.
        HorizontalPager(
            state = pagerState,
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 2,
            pageSpacing = spacing,
            userScrollEnabled = false,
            key = { page -> context.getString(state.items[page].tabName.resId) }
        ) { page ->
            DashboardItem(page, modifier, state, pagerState, currentSink.value)
        }
        TabBar(
            tabBarState,
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .shadow(elevation = 12.dp, shape = cardShape, ambientColor = cardColor, spotColor = cardColor)
                .background(borderColor, cardShape)
                .navigationBarsPadding()
                .height(itemSize)
                // Consumes taps so they don't pass through to the pager below
                .clickable(enabled = true) {}
        )
        // The bottom padding is the bar height plus spacing, 80 + 16 = 96 dp, so the banner sits
        // 16 dp above the tab bar.
        AppUpdateBanner(
            state.appUpdateState,
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = itemSize + spacing)
        )
    }
}
