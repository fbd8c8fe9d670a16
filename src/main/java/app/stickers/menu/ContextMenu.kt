package app.stickers.menu

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.round
import app.deserialization.SwitchLambda
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import picker.StickerPicker
import sticker.StickerCategory
import sticker.StickerInfo

/**
 * Render the context menu for the current [state], if it is open.
 *
 * Nothing is shown while the status of [state] is not an [OuterStatus].
 *
 * @param state ContextMenuState - Holds the status of the menu.
 * @param menuContent Function0<Unit> - Passed on to the menu.
 * @param modifier Modifier - Modifier for the menu.
 * @param callbacks SwitchLambda - Passed on to the menu.
 */
@Composable
fun showContextMenu(
    state: ContextMenuState,
    menuContent: () -> Unit,
    modifier: Modifier = Modifier,
    callbacks: SwitchLambda,
) {
    val status = state.status.value
    // Any other status leaves the menu hidden.
    if (status !is OuterStatus) return
    // Keyed on the status, so each new press builds a fresh collector. round() snaps the press
    // offset to whole pixels, e.g. (12.6, 3.4) becomes (13, 3).
    val collector = remember(status) {
        ContextMenuStatusCollector(status.position.round())
    }
    collectStatus(collector, menuContent, modifier, callbacks)
}

/**
 * Wraps [content] in a box that opens the context menu of [state] on a press
 * when [block] is true, and renders the menu above the content.
 */
@Composable
fun showContextMenuSection(
    state: ContextMenuState,
    menuContent: () -> Unit,
    callbacks: SwitchLambda,
    modifier: Modifier = Modifier,
    block: Boolean,
    content: @Composable () -> Unit,
) {
    val boxModifier = if (block) {
        // The key never changes, so recomposition does not restart the gesture loop.
        modifier.pointerInput(ContextMenuGestureKey) {
            awaitEachGesture {
                // Open the menu at the position of the press.
                val down = await()
                // Consuming the press keeps handlers further along the chain from also acting on
                // it.
                down.consume()
                state.status.value = OuterStatus(down.position)
                // Also consumes the matching release. A cancelled gesture yields null, so nothing
                // is consumed.
                waitForUpOrCancellation(pass = PointerEventPass.Main)?.consume()
            }
        }
    } else {
        modifier
    }
    // The content receives the box's minimum constraints. The menu is emitted after the content,
    // so it draws on top.
    Box(modifier = boxModifier, propagateMinConstraints = true) {
        content()
        showContextMenu(state, menuContent, callbacks = callbacks)
    }
}

fun StickerPicker.buildStickerCategories(): ImmutableList<StickerInfo> {
    val categories = persistentListOf(
        StickerInfo(StickerCategory.Shapes, false),
        StickerInfo(StickerCategory.Love, false),
        StickerInfo(StickerCategory.BalloonLight, false),
        StickerInfo(StickerCategory.BalloonDark, false),
        StickerInfo(StickerCategory.Nature, false),
        StickerInfo(StickerCategory.Background, false),
        StickerInfo(StickerCategory.Highlight, false),
        StickerInfo(StickerCategory.Art, false),
        StickerInfo(StickerCategory.Text, false),
        StickerInfo(StickerCategory.Sale, false),
        StickerInfo(StickerCategory.Halloween, false),
        StickerInfo(StickerCategory.Christmas, false),
    )
    // Selection is decided here from the category alone, and the list order above is kept.
    return categories.map {
        // Only the balloon letter categories start out selected.
        val selected = it.stickerCategory in persistentListOf(
            StickerCategory.BalloonDark,
            StickerCategory.BalloonLight,
        )
        StickerInfo(it.stickerCategory, selected)
    }.toImmutableList()
}
