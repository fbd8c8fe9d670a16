/*
 * Builds the reel template preview screen from small composables: a vertical pager of video pages,
 * the stats and use-template button, a back bar and a swipe hint overlay. ReelPreviewContent takes
 * the latest sink and selected template from the page state and hands them, with two remembered
 * flags, to ReelPreviewLayout inside VideoHost. ReelPreviewPager owns the pager state and one
 * looping Lottie placeholder that every page shares, and reports the current page's template
 * through onUse.
 */
package app.onboarding.analyzing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import store.EntryStore
import app.compose3.Background
import app.media6.providePlayerCache as VideoHost
import app.music.ui.ReelTemplateUiState
import app.music.ui.StatsRow as TemplateDetails
import app.widgets.TemplateButton
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.landetia.android.app.R

const val initialIndex = 0

/**
 * Base of the back bar gradient, which fades it from 70% alpha at the top to fully transparent at
 * the bottom.
 */
val overlayColor = Color(0xFF1A1717)

@Composable
fun ReelTemplateButton(
    template: ReelTemplateUiState?,
    isSelecting: Boolean,
    modifier: Modifier,
    onUse: () -> Unit
) {
    Column(modifier) {
        // Details appear only for a non-null template, over a gradient from transparent to opaque
        // Background so they blend into the solid button area; the button is shown either way.
        if (template != null) {
            TemplateDetails(
                template,
                Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Background.copy(alpha = 0f),
                            1f to Color.Background
                        )
                    )
                    .padding(horizontal = 20.dp)
                    .padding(top = 18.dp, bottom = 16.dp),
                12.sp
            )
        }

        val userPrompt = stringResource(R.string.reel_template_preview_use_template)

        // Shows its loading state while isSelecting is true; the click reaches onUse without a
        // template, so the caller decides which one is used.
        TemplateButton(
            text = userPrompt,
            modifier = Modifier
                .background(Color.Background)
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp)
                .fillMaxWidth(),
            isLoading = isSelecting,
            textStyle = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
            onClick = { onUse() }
        )
    }
}

@Composable
fun BoxScope.LoadingIndicator() {

    CircularProgressIndicator(
        Modifier.size(56.dp).align(Alignment.Center),
        color = Color.White,
        strokeWidth = 2.dp
    )
}

@Composable
fun ReelPreviewContent(
    state: PageScopeProvider,
    modifier: Modifier = Modifier
) {

    // rememberUpdatedState keeps one State across recompositions and refreshes its value each
    // time, so holders read the latest sink, not the first one.
    val content = rememberUpdatedState(state.sink)
    // Null unless the state is a LoadedState with a selected item.
    val template = rememberUpdatedState((state as? LoadedState)?.templates?.selectedItem?.template)
    // Both flags survive recomposition and are passed down as state objects rather than plain
    // values.
    val hasScrolled = remember { mutableStateOf(false) }
    val isSelecting = remember { mutableStateOf(false) }

    VideoHost {
        ReelPreviewLayout(modifier, state, content, template, hasScrolled, isSelecting)
    }
}

@Composable
fun BackButtonOverlay(
    modifier: Modifier,
    onBack: () -> Unit
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                Brush.verticalGradient(
                    0f to overlayColor.copy(alpha = 0.7f),
                    1f to overlayColor.copy(alpha = 0f)
                )
            )
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The remembered interaction source survives recomposition, and the unbounded ripple
        // spreads past the 24 dp icon.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = { onBack() }
                ),
            tint = Color.White
        )
    }
}

@Composable
fun SwipeHintOverlay(
    modifier: Modifier,
    onDismiss: () -> Unit
) {

    Column(
        modifier = modifier
            .background(Color.Background.copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // Any tap on the overlay dismisses it; the Unit key installs the detector once, so
                // it keeps the onDismiss from the first composition.
                detectTapGestures { onDismiss() }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scroll_hint))
        val animation = animateLottieCompositionAsState(
            composition.value,
            iterations = LottieConstants.IterateForever
        )
        // Size is 124 × 1.5 = 186 dp; the loop draws nothing until the raw composition has loaded.
        LottieAnimation(composition.value, { animation.progress }, Modifier.size((124 * 1.5f).dp))
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.reel_template_preview_swipe_hint),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ReelPreviewPager(
    pages: EntryStore<ReelTemplateUiState>,
    modifier: Modifier,
    onPageChange: (String) -> Unit,
    onUse: (ReelTemplateUiState) -> Unit,
    onRetry: () -> Unit
) {

    // Starts on the store's current index and takes pages.size as the page count, one page per
    // template.
    val pagerState = rememberPagerState(initialPage = pages.index) { pages.size }
    // Loaded and animated once here and passed to every page, so all loading placeholders share
    // one composition and one progress.
    val lottieCompositionState = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reel_preview))
    val lottieComposition = animateLottieCompositionAsState(
        lottieCompositionState.value,
        iterations = LottieConstants.IterateForever
    )

    // Runs once for the pager's lifetime; snapshotFlow emits the current page at once and again on
    // each change, and each emission calls onUse with that page's template, wrapped by the store
    // size.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                onUse(pages[page % pages.size])
            }
    }

    // With one template no page beyond the viewport is composed; otherwise one extra page on each
    // side is composed ahead, so its player exists before the user swipes to it.
    VerticalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = if (pages.size == 1) 0 else 1
    ) { page ->
        ReelPageContent(page, pages, onPageChange, onRetry, lottieComposition, lottieCompositionState)
    }
}
