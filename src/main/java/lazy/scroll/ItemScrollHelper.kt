package lazy.scroll

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.MutatePriority as ScrollPriority
import androidx.compose.foundation.lazy.LazyListItemInfo as Event
import app.barcode.BarcodeWriterBase
import app.functional.Either
import app.functional.Left
import app.functional.Right
import app.logging.Logger2
import kotlin.time.Duration
import kotlinx.coroutines.delay
import lazy.ScrollController

/**
 * Smoothly scrolls to a specific item based on a key.
 *
 * This suspend function finds the index of the item with the given [key] and then
 * scrolls to it with an animation defined by the [animationSpec].
 *
 * @param key The key of the item to scroll to.
 * @param screenState The current ItemList that contains all items and their keys.
 * @param scrollState The current ScrollController state to work with.
 * @param contentPadding Offset added to the index of the found item.
 * @param delayBeforeAnim Delay in milliseconds before the animation begins.
 * @param scrollOffset The additional offset to apply to the target scroll position.
 * @param animationSpec The animation specification used for the scroll.
 */
suspend fun scrollToItemAnimated(
    key: Any?,
    screenState: List<Any?>?,
    scrollState: ScrollController,
    contentPadding: Int,
    delayBeforeAnim: Long,
    scrollOffset: Int,
    animationSpec: AnimationSpec<Float>,
) {
    // Find the index of the item with the given key (no list: no item)
    val targetIndex = screenState?.indexOf(key) ?: -1
    // Unknown key: return before the delay, so nothing scrolls.
    if (targetIndex < 0) return
    val index = targetIndex + contentPadding
    val delayMillis = delayBeforeAnim
    // Layout info is read only after the delay, so it reflects the state at that point.
    delay(delayMillis)
    val firstVisibleIndex: AsyncEcsContext?
    var visibleItem: Event?
    var offset: Event
    val layoutInfo = scrollState.layoutInfo
    val visibleItemsInfo = layoutInfo.visibleItemsInfo
    if (visibleItemsInfo.isNotEmpty()) {
        val firstVisibleItemIndex = scrollState.firstVisibleItemIndex
        val itemsCount = visibleItemsInfo.size + firstVisibleItemIndex
        // Inclusive range ending at first index plus visible count, which is one past the last
        // visible item.
        val visibleIndices = IntRange(firstVisibleItemIndex, itemsCount)
        val mainAxisSpacing = layoutInfo.mainAxisItemSpacing
        if (index <= visibleIndices.last && firstVisibleItemIndex <= index) {

            visibleItem =
                scrollState.layoutInfo.visibleItemsInfo.firstOrNull { return@firstOrNull it.index == index }
            // Null here means the index is in the range but has no laid-out item, for example the
            // slot one past the last visible item.
            if (visibleItem != null) {
                firstVisibleIndex = AsyncEcsContext(visibleItem.offset, visibleItem.size)
            } else {
                Logger2.log(
                    "Expected item (index $index) to be in visible range " +
                        "($visibleIndices), but it's outside",
                )
                firstVisibleIndex = null
            }
        } else if (index >= 0 && index < firstVisibleItemIndex) {
            // Above the viewport: extrapolate back one item per step. Example: first visible index
            // 10 at offset 0, size 100, spacing 8, target 7 gives 0 - 3*108 = -324.
            offset = visibleItemsInfo.first()
            val offsetPerRow = offset.size + mainAxisSpacing
            firstVisibleIndex = AsyncEcsContext(

                    offset.offset - (((offset.index - index) * offsetPerRow)),
                    offset.size,
                )
        } else if (index < layoutInfo.totalItemsCount && visibleIndices.last <= index) {
            // Below the viewport: extrapolate forward. Example: last index 20 at offset 900, size
            // 100, spacing 8, target 23 gives 900 + 3*108 = 1224.
            val last = layoutInfo.visibleItemsInfo.last()
            val offsetPerRow = last.size + mainAxisSpacing
            firstVisibleIndex = AsyncEcsContext(

                    last.offset + ((index - last.index) * offsetPerRow),
                    last.size,
                )
        } else {
            Logger2.log("Item out of bounds")
            firstVisibleIndex = null
        }
    } else {
        firstVisibleIndex = null
    }

    // With no estimated offset, Left(index) requests an instant jump instead of an animation.
    val target: Either<Int?, Int> = if (firstVisibleIndex == null) {
        Left(index)
    } else {
        // Arguments are viewport start, viewport end, negated start, after-content padding, item
        // offset and size, extra offset and spacing. A null result becomes Left(null).
        BarcodeWriterBase.computeOffset(
            scrollState.layoutInfo.viewportStartOffset,
            scrollState.layoutInfo.viewportEndOffset,
            -scrollState.layoutInfo.viewportStartOffset,
            scrollState.layoutInfo.afterContentPadding,
            firstVisibleIndex.offset,
            firstVisibleIndex.size,
            scrollOffset,
            layoutInfo.mainAxisItemSpacing,
        )?.let { Right(it) } ?: Left(null)
    }
    ((target as? Left<*>)?.value as Int?)?.let {
        // Only a Left holding an index jumps here. Left(null) skips the jump.
        scrollState.scrollToItem(it)
    }
    (target.getOrNull() as Int?)?.let { target2 ->
        scrollState.scroll(
            ScrollPriority.UserInput,
            ScrollToEdgeCoroutine(
                target = target2,
                scrollState = animationSpec,
            ),
        )

    }
}

/**
 * Smoothly scrolls to a specific item based on a key.
 *
 * This suspend function finds the index of the item with the given [key] and then
 * scrolls to it with an animation defined by the [animationSpec].
 *
 * @param key The key of the item to scroll to.
 * @param screenState The current ItemList that contains all items and their keys.
 * @param scrollState The current ScrollController state to work with.
 * @param contentPadding Offset added to the index of the found item. Defaults to 0.
 * @param delayBeforeAnim Delay before the animation begins.
 * @param animationSpec The animation specification used for the scroll.
 */
suspend fun scrollToSelected(
    key: Any?,
    screenState: List<Any?>?,
    scrollState: ScrollController,
    contentPadding: Int = 0,
    delayBeforeAnim: Duration,
    animationSpec: AnimationSpec<Float> = spring(),
) {
    // Fixes scrollOffset at 0. All other arguments pass through unchanged.
    scrollToItemAnimated(
        key,
        screenState,
        scrollState,
        contentPadding,
        delayBeforeAnim.inWholeMilliseconds,
        scrollOffset = 0,
        animationSpec = animationSpec,
    )
}
