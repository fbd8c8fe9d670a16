/*
 * Compose UI for a projects screen that branches on its state: nothing while loading, a titled
 * empty message with a create button when there is no data, or a two-column staggered grid of
 * saved-story cards. User actions leave as events: the empty message's callbacks and card deletion
 * go to the listener from state.provideState(), while card taps go to the WithData state's own
 * sink. A progress spinner is shown whenever the state is Loading.
 */
package app.flow6

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gestures.timedTrigger
import raw.CategoryTitle
import raw.Label as UiText
import app.theme.accent
import app.theme.border
import app.theme.textPrimary
import app.theme.textSecondary
import app.ui.FadeInVisibility as FadingVisibility
import com.landetia.android.app.R
import kotlin.time.Duration.Companion.seconds

@Composable
fun renderProjects(
    state: Provider,
    modifier: Modifier,
    paddingValues: PaddingValues,
) {
    // rememberUpdatedState keeps the listener current, so the retry, dismiss and delete lambdas
    // created in earlier compositions still reach the listener of the latest state.
    val listener by rememberUpdatedState(state.provideState())
    val loading by rememberUpdatedState(state is Loading)
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            is Loading -> {}
            is NoData -> {
                Column(modifier = Modifier) {
                    // Retry sends RecordingCancel and dismiss sends RecordingSave to the listener;
                    // the weight gives the message all the height left above the spacer.
                    renderAutoDismissMessage(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        onRetry = { listener(RecordingCancel) },
                        onDismiss = { listener(RecordingSave) },
                    )
                    // Reserves the bottom inset from paddingValues so the message ends above it
                    // instead of under it.
                    Spacer(modifier = Modifier.height(paddingValues.calculateBottomPadding()))
                }
            }
            is WithData -> {
                // Only the item is used: each item action becomes DeleteProject(item) for the
                // listener, whatever the Boolean is.
                renderProjectList(
                    state = state,
                    modifier = Modifier.fillMaxSize(),
                    onItemAction = { item, confirmed ->
                        listener(DeleteProject(item))
                    },
                )
            }
        }
    }
    // The Loading branch above draws nothing; this call, made after the Box, shows
    // CircularProgressIndicator only while loading is true.
    FadingVisibility(visible = loading) {
        CircularProgressIndicator()
    }
}

/**
 * Stacks the 56 dp screen title over a block weighted to fill the remaining height, with the empty
 * state centered in it.
 */
@Composable
fun renderAutoDismissMessage(
    modifier: Modifier,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = modifier) {
        // The title fires onDismiss through a gesture with a one second window.
        renderTitle(modifier = timedTrigger(1.seconds, onDismiss))
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            // The create button calls onRetry, so creating and retrying share one callback here.
            renderEmptyState(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .fillMaxWidth(1f),
                onCreate = onRetry,
            )
        }
    }
}

/**
 * Shows the no-projects title, message and an accent-colored button, centered horizontally; the
 * button label reuses the title string resource.
 */
@Composable
fun renderEmptyState(
    modifier: Modifier,
    onCreate: () -> Unit,
) {
    // Read through rememberUpdatedState so the Button's onClick calls the newest onCreate even if
    // the lambda was captured earlier.
    val currentOnCreate by rememberUpdatedState(onCreate)
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(id = R.string.my_projects_no_projects_title),
            color = Color.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.my_projects_no_projects_message),
            color = Color.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(32.dp))
        Button(
            onClick = { currentOnCreate() },
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.accent,
                contentColor = Color.White,
            ),
        ) {
            Text(text = stringResource(id = R.string.my_projects_no_projects_title))
        }
    }
}

/**
 * Lays out a WithData state's saved stories in a fixed two-column staggered grid with 20 dp side
 * padding and 20 dp between columns.
 */
@Composable
fun renderProjectList(
    state: WithData,
    modifier: Modifier,
    onItemAction: (StoryItem, Boolean) -> Unit,
) {
    // Taken from the state so opening a project goes to the sink of the latest WithData, not one
    // captured earlier.
    val currentSink by rememberUpdatedState(state.sink)
    // The cards are the saved stories' (StoryItem); a reels project has no card of its own here.
    val currentItems by rememberUpdatedState(state.items.filterIsInstance<StoryItem>())
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.Start),
    ) {
        // Tapping a card sends OpenProject to the state's sink; the card's delete button calls
        // onItemAction with true.
        items(currentItems) { item ->
            renderThumbnailCard(
                item = item,
                onPreview = { currentSink(OpenProject(it)) },
                onDelete = { onItemAction(it, true) },
                modifier = Modifier,
            )
        }
    }
}

/**
 * Draws one story as a bordered, rounded card shaped by the template's scene resolution, with a
 * top-end icon button that reports the item for deletion.
 */
@Composable
fun renderThumbnailCard(
    item: StoryItem,
    onPreview: (StoryItem) -> Unit,
    onDelete: (StoryItem) -> Unit,
    modifier: Modifier,
) {
    val size = item.template.scene.resolution
    // Width over height as a float, e.g. 1080 by 1920 gives 0.5625, so the card is taller than
    // wide; aspectRatio needs a positive ratio, so both dimensions must be above zero.
    val thumbRatio by rememberUpdatedState(size.width.toFloat() / size.height)
    // The whole card is clickable for preview; the 10 dp vertical padding comes before
    // aspectRatio, so it lies outside the sized area.
    Surface(
        onClick = { onPreview(item) },
        modifier = modifier
            .padding(vertical = 10.dp)
            .aspectRatio(thumbRatio),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Color.border),
        tonalElevation = 0.dp,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Nested inside the Surface, this button takes its own clicks and calls onDelete
            // rather than the preview.
            IconButton(
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                onClick = {
                    onDelete(item)
                },
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Builds a white rounded column of the given width holding one menu item with the delete-project
 * label that calls onDelete.
 */
@Composable
fun renderDeleteMenu(
    width: Dp,
    onDelete: () -> Unit,
) {
    Column(
        modifier = Modifier
            .width(width)
            .background(Color.White, RoundedCornerShape(8.dp)),
    ) {
        renderMenuItem(
            text = CategoryTitle.fromResource(R.string.my_projects_menu_delete_project),
            onClick = onDelete,
        )
    }
}

@Composable
fun renderMenuItem(
    text: UiText,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the whole padded 24 by 12 dp area, at least 118 dp wide,
    // reacts with a ripple; the interaction source is remembered to keep one instance across
    // recompositions.
    Text(
        text = text.asString(),
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick() },
            )
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .widthIn(min = 118.dp),
        color = Color.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    )
}

/**
 * A full-width 56 dp bar with the centered screen title; the caller's modifier is applied first,
 * so a gesture modifier passed in covers the whole bar.
 */
@Composable
fun renderTitle(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(id = R.string.my_projects_title),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
