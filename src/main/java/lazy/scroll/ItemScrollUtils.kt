/*
 * Scrolls a lazy grid to a given item after a delay. It places the item on the main axis from its
 * own layout entry if it is visible, or else by adding whole rows to a visible edge item, and
 * passes that offset and size to BarcodeWriterBase.computeOffset. A computed distance is animated
 * through ScrollAnimationCoroutine; with no placement the grid jumps straight to the item with
 * scrollToItem.
 */
package lazy.scroll

import Ol.H_2
import T.i0_2
import app.animation.AnimationSpec3
import app.barcode.BarcodeWriterBase
import app.compose2.MappingFunction
import app.functional.Left
import app.functional.Right
import app.gestures.EventHandler
import app.lazygrid.ControlState
import app.lazygrid.MediaTrackInfo
import app.logging.Logger2
import app.magnifier.ScrollPriority
import kotlinx.coroutines.delay
import music.CategoryName

/**
 * Returns the main-axis offset and size of a grid item. Offset and size are packed
 * into longs: the low 32 bits hold the vertical part, the high 32 bits the horizontal one.
 */
fun computeOffset(info: MediaTrackInfo, handler: EventHandler): AsyncEcsContext {
    // Vertical keeps the low half of the packed long and Horizontal shifts the high half down;
    // toInt then takes those 32 bits.
    val index = when (handler) {
        EventHandler.Vertical -> info.offset and 0xFFFFFFFFL
        EventHandler.Horizontal -> info.offset shr 32
    }.toInt()

    val size = when (handler) {
        EventHandler.Vertical -> info.size and 0xFFFFFFFFL
        EventHandler.Horizontal -> info.size shr 32
    }.toInt()

    return AsyncEcsContext(index, size)
}

suspend fun scrollToItem(
    itemList: CategoryName,
    itemName: Iterable<Any>,
    scrollController: ControlState,
    contentPadding: Int,
    delayMillis: Long,
    scrollOffset: Int,
    animationSpec: AnimationSpec3
) {
    // A missing item returns before any delay or scrolling. Example: list index 3 with
    // contentPadding 2 targets grid index 5.
    val index = (itemName.indexOf(itemList).takeIf { it >= 0 }
        ?: return) + contentPadding

    delay(delayMillis)

    val layoutInfo = scrollController.layoutInfo()

    val itemKey = layoutInfo.visibleItemsInfo as List<*>

    val firstVisibleIndex = if (itemKey.isNotEmpty()) {
        // The mapped result plus one is used as the column count for the row maths; when it is
        // null, a single column is assumed.
        val max = H_2.x(
            H_2.l(
                H_2.n(
                    H_2.v(
                        itemKey.asSequence(),
                        MappingFunction(5)
                    ),
                    MappingFunction(6)
                )
            )
        ) as Int?
        val maxColSpan = max?.plus(1) ?: 1

        val firstChildPosition = (scrollController.scrollPosition.index as i0_2).d()
        // The range runs from the first visible index to that index plus the visible count: first
        // 10 with 4 visible items gives 10..14.
        val itemsPerRow = itemKey.size + firstChildPosition

        val range = IntRange(firstChildPosition, itemsPerRow)

        val mainAxisSpacing = layoutInfo.mainAxisItemSpacing

        if (index <= range.last && firstChildPosition <= index) {
            val visibleItem = (scrollController.layoutInfo().visibleItemsInfo
                .find { item ->
                    (item as MediaTrackInfo).index == index
                } as MediaTrackInfo?)
            if (visibleItem == null) {
                Logger2.log(
                    "Expected item (index $index) to be in visible range ($range), but it's outside"
                )
                null
            } else {
                computeOffset(visibleItem, scrollController.layoutInfo().orientation)
            }
        } else if (index >= 0 && index < firstChildPosition) {
            // A target above the viewport uses the first visible item in the last column, moved
            // back one item size plus spacing per whole row. Example: anchor 12, target 5 and 3
            // columns give 2 rows; offset 40, size 100 and spacing 8 give -176.
            val visibleItem = itemKey.first {
                (it as MediaTrackInfo).column == maxColSpan - 1
            } as MediaTrackInfo

            val rows = (visibleItem.index - index) / maxColSpan
            val offset = computeOffset(visibleItem, scrollController.layoutInfo().orientation)
            AsyncEcsContext(
                offset.offset - (rows * (mainAxisSpacing + offset.size)),
                offset.size
            )
        } else if (index < layoutInfo.totalItemsCount && range.last <= index) {
            // A target below the viewport uses the last visible item in column 0 and adds whole
            // rows the same way.
            val visibleItem = itemKey.last {
                (it as MediaTrackInfo).column == 0
            } as MediaTrackInfo

            val rows = (index - visibleItem.index) / maxColSpan
            val offset = computeOffset(visibleItem, scrollController.layoutInfo().orientation)
            AsyncEcsContext(
                offset.offset + (rows * mainAxisSpacing + rows * offset.size),
                offset.size
            )
        } else {
            Logger2.log("Item out of bounds")
            null
        }
    } else {
        null
    }

    // Left(index) means there is no placement and leads to a direct jump. Right holds the computed
    // distance, and Left(null) skips the jump.
    val pair = if (firstVisibleIndex == null) {
        Left(index)
    } else {
        val totalHeight = layoutInfo.viewportStartOffset
        val offsetItemCount = layoutInfo.viewportEndOffset
        val itemSpacing = -layoutInfo.viewportStartOffset
        val visibleItemsCount = layoutInfo.afterContentPadding
        val mainAxisSpacing = layoutInfo.mainAxisItemSpacing

        val result = BarcodeWriterBase.computeOffset(
            totalHeight,
            offsetItemCount,
            itemSpacing,
            visibleItemsCount,
            firstVisibleIndex.offset,
            firstVisibleIndex.size,
            scrollOffset,
            mainAxisSpacing
        )

        if (result != null) Right(result) else Left(null)
    }

    if (pair is Left<*>) {
        val intValue = pair.value as Int?
        if (intValue != null) {
            scrollController.scrollToItem(intValue)
        }
    }

    // Only a non-null value starts the animation, which is dispatched with UserInput priority.
    val value = (pair.valueOrNull() as Int?) ?: return
    scrollController.dispatch(
        ScrollPriority.UserInput,
        ScrollAnimationCoroutine(value, animationSpec)
    )
}
