package app.onboarding.analyzing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import app.compose3.Background
import app.lifecycle.currentLifecycleState
import app.reel.model.ReelTemplate
import app.reel.sink.Sink

/**
 * The reel template preview's screen (ReelPreviewContent's body): while loading a progress; once
 * loaded the templates' pager (a page swiped to becomes the selected one: PageChanged), the selected
 * template's details and its use button (TemplateChosenEvent), and the swipe hint while the tooltip
 * is to be shown and the user has not swiped yet (tapped: ConfirmClicked); the back button leaves
 * (DismissClicked). Every event goes to [content], the state's sink.
 */
@Composable
fun ReelPreviewLayout(
    modifier: Modifier,
    state: PageScopeProvider,
    content: State<Sink>,
    template: State<ReelTemplate?>,
    hasScrolled: MutableState<Boolean>,
    isSelecting: MutableState<Boolean>,
) {
    // The use button's progress ends when the screen is back on top.
    val resumed = currentLifecycleState().isAtLeast(Lifecycle.State.RESUMED)
    LaunchedEffect(resumed) { if (resumed) isSelecting.value = false }
    Box(modifier.fillMaxSize().background(Color.Background)) {
        if (state is LoadedState) {
            val pages = state.templates
            // The pager's callback is the first composition's: it reads the selection as it is now.
            val selected = rememberUpdatedState(pages.index)
            ReelPreviewPager(
                pages,
                Modifier.fillMaxSize(),
                onPageChange = {},
                onUse = { shown ->
                    val page = pages.items.indexOf(shown)
                    if (page != selected.value) {
                        hasScrolled.value = true
                        content.value.invoke(PageChanged(page))
                    }
                },
                onRetry = {},
            )
            ReelTemplateButton(pages.selectedItem, isSelecting.value, Modifier.align(Alignment.BottomCenter)) {
                template.value?.let {
                    isSelecting.value = true
                    content.value.invoke(TemplateChosenEvent(it))
                }
            }
            if (state.tooltipVisible && !hasScrolled.value) {
                SwipeHintOverlay(Modifier.fillMaxSize()) { content.value.invoke(ConfirmClicked) }
            }
        } else {
            LoadingIndicator()
        }
        BackButtonOverlay(Modifier.align(Alignment.TopStart)) { content.value.invoke(DismissClicked) }
    }
}
