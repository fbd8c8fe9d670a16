/*
 * Renders a photo search screen with a header holding a search field and attribution, over a
 * content area that is chosen from the paging refresh state, with a loading spinner drawn on top.
 * Each change to the query text goes from SearchField's LaunchedEffect to onSearchTerm, and
 * UnsplashScreen wraps it in a QueryEvent sent to state.sink. Taps on grid items are sent to the
 * same sink as ItemSelection. The refresh LoadState controls both the spinner and the content key
 * (network error, content or no results), and a Crossfade animates between the content states.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.unsplash.model.UnsplashPhoto
import com.landetia.android.app.R
import logging.Logger
import theme.HeaderBackground
import ui.density.AppDensity
import androidx.compose.ui.Alignment

/** Pure Compose rendering for [UnsplashState] — header, content dispatch, error + loading. */

private val defaultIndex = 0
/**
 * Shared by the typed text, the cursor brush and the clear glyph, so all three match.
 */
private val searchTextColor = Color(0xFFBDBDBD)
private val errorTextColor = Color(0xFF909090)

/**
 * Fades a progress indicator in while checked is true and out when it becomes false; it has no
 * toggle behaviour of its own.
 */
@Composable
private fun SwitchToggle(checked: Boolean) {
    AnimatedVisibility(
        visible = checked,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        CircularProgressIndicator()
    }
}

@Composable
internal fun UnsplashScreen(
    state: QueryState,
    modifier: Modifier,
    appDensity: AppDensity,
) {
    // The sink is read through updated state, so callbacks made on an earlier composition still
    // reach the current sink if state is replaced.
    val sink by rememberUpdatedState(state.sink)
    val lazyPagingItems = state.data.collectAsLazyPagingItems()
    val refresh = lazyPagingItems.loadState.refresh
    // Keyed on the refresh LoadState, so this is recomputed only when that value changes; it is
    // true only for LoadState.Loading.
    val isLoading = remember(refresh) { lazyPagingItems.loadState.refresh is LoadState.Loading }

    Column(modifier = Lb.b_2.u(modifier.fillMaxSize(), NoInspectorInfo, B.A0_2())) {
        // Every distinct query value becomes a QueryEvent, including the empty string from the
        // first composition and from clearing the field.
        SearchHeader(onSearchTerm = { sink(QueryEvent(it)) })
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            UnsplashStateContent(
                lazyPagingItems = lazyPagingItems,
                appDensity = appDensity,
                onMediaTapped = { sink(ItemSelection(it as UnsplashPhoto)) },
            )
            // Declared after the content inside the same centered Box, so the spinner is drawn
            // over the grid rather than replacing it.
            SwitchToggle(checked = isLoading)
        }
    }
}

@Composable
private fun UnsplashStateContent(
    lazyPagingItems: LazyPagingItems<*>,
    modifier: Modifier = Modifier,
    appDensity: AppDensity,
    onMediaTapped: (Any) -> Unit,
) {
    val refresh = lazyPagingItems.loadState.refresh
    // Maps the refresh state to one of three views, for example NotLoading with itemCount 0 gives
    // NO_RESULTS and NotLoading with 25 items gives CONTENT. Loading maps to CONTENT, so existing
    // items stay visible under the spinner. itemCount is read only when refresh changes.
    val key = remember(refresh) {
        when (refresh) {
            is LoadState.Error -> {
                // Inside remember, so a given error value is logged once rather than on every
                // recomposition.
                Logger.e("UnsplashContent()", refresh.error)
                UnsplashContentState.NETWORK_ERROR
            }
            LoadState.Loading -> UnsplashContentState.CONTENT
            is LoadState.NotLoading ->
                if (lazyPagingItems.itemCount > 0) UnsplashContentState.CONTENT else UnsplashContentState.NO_RESULTS
        }
    }
    Box(
        modifier = Modifier.fillMaxSize().background(Color(m0.u_2.e.toULong())),
        contentAlignment = Alignment.Center,
    ) {
        // Crossfades only when the key changes, so paging updates within CONTENT don't restart the
        // animation.
        Crossfade(targetState = key, label = "Unsplash content Crossfade") {
            when (it) {
                UnsplashContentState.NETWORK_ERROR -> OfflineError(
                    onRetryClicked = { lazyPagingItems.retry() },
                )
                UnsplashContentState.CONTENT -> UnsplashGrid(
                    lazyPagingItems = lazyPagingItems,
                    appDensity = appDensity,
                    onMediaTapped = onMediaTapped,
                )
                // No results shows an empty area over the background.
                UnsplashContentState.NO_RESULTS -> Unit
            }
        }
    }
}

/**
 * Fixed 132dp header below the system bar insets, with the field pinned to the bottom and the
 * attribution to the top end.
 */
@Composable
private fun SearchHeader(
    modifier: Modifier = Modifier,
    onSearchTerm: (String) -> Unit,
) {
    Box(
        modifier = modifier.background(HeaderBackground).systemBarsPadding().height(132.dp).fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        SearchField(
            modifier = Modifier.align(Alignment.BottomCenter).padding(20.dp),
            onSearchTerm = onSearchTerm,
        )
        UnsplashAttribution(
            modifier = Modifier.padding(bottom = 20.dp).align(Alignment.TopEnd).focusTarget(),
        )
    }
}

/**
 * Holds the query text locally; the parent only learns of it through onSearchTerm.
 */
@Composable
private fun SearchField(
    modifier: Modifier,
    onSearchTerm: (String) -> Unit,
) {
    var query by remember { mutableStateOf("") }
    // derivedStateOf makes readers recompose only when the text flips between empty and non-empty,
    // not on every keystroke.
    val hasQuery by remember { derivedStateOf { query.isNotEmpty() } }

    // Keyed on query, so it runs once with "" on entry and again after each change; this code adds
    // no delay between keystrokes and searches.
    LaunchedEffect(query) {
        onSearchTerm(query)
    }

    val focusRequester = remember { FocusRequester() }
    val textInputService = LocalTextInputService.current

    // The Done action hides the soft keyboard and frees focus, but leaves the text and the current
    // search as they are.
    BasicTextField(
        value = query,
        onValueChange = { query = it },
        modifier = modifier.height(40.dp).fillMaxWidth(),
        textStyle = TextStyle(color = searchTextColor, fontSize = 16.sp, fontWeight = FontWeight.Normal),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = {
                textInputService?.hideSoftwareKeyboard()
                focusRequester.freeFocus()
            },
        ),
        singleLine = true,
        cursorBrush = SolidColor(searchTextColor),
        decorationBox = { innerTextField ->
            Row(modifier = Modifier.focusRequester(focusRequester)) {
                // The weight gives the text all width left over, so the clear glyph stays at the
                // end of the row.
                Box(modifier = Modifier.weight(1f)) {
                    innerTextField()
                }
                // The clear glyph exists only while there is text to clear.
                if (hasQuery) {
                    Text(
                        text = "\u2715",
                        modifier = Modifier.clickable {
                            // Setting query to an empty string relaunches the effect above, which
                            // sends an empty search term.
                            query = ""
                            textInputService?.hideSoftwareKeyboard()
                        },
                        color = searchTextColor,
                    )
                }
            }
        },
    )
}

/**
 * Offline message with a retry action, stacked and centered in the content area.
 */
@Composable
private fun OfflineError(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative image, so contentDescription is null and accessibility services skip it.
        Image(painter = painterResource(R.drawable.ic_no_internet), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))

        val message = stringResource(R.string.media_picker_error_offline)
        Text(message, color = errorTextColor, fontSize = 16.sp, textAlign = TextAlign.Center)

        val retry = stringResource(R.string.media_picker_retry)
        // The retry label works as the button, and the padding before clickable widens the tap
        // area by 16dp on each side.
        Text(
            retry,
            modifier = Modifier.padding(16.dp).clickable(true) { onRetryClicked() },
            color = Color(0xFF007AFF),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun UnsplashAttribution(modifier: Modifier) {
    // The ranges are end-exclusive: 0 to 10 covers "Powered by", index 10 is the space, and 11 to
    // 19 makes the 8 letters of "Unsplash" bold.
    Text(
        text = AnnotatedString(
            "Powered by Unsplash",
            spanStyles = listOf(
                AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Normal), 0, 10),
                AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), 11, 19),
            ),
        ),
        modifier = modifier,
        color = Color(0xFF7A7A7A),
        fontSize = 12.sp,
    )
}
