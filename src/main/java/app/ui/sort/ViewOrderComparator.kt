/*
 * One comparator class holds many orderings and picks one by the fixed kind value. For each call,
 * compare casts both arguments to the type that kind expects and returns a negative, zero or
 * positive Int. Kinds 0 to 16 each have a branch, and any other value falls to the cell-payload
 * ordering at the end. Some branches swap left and right so that they sort in descending order,
 * and arguments of another type throw ClassCastException.
 */
package app.ui.sort

import android.view.View
import buffers.AllocateBuffersContinuation
import compare.Comparators
import entries.KeyedEntry
import items.Item
import java.lang.reflect.Method
import records.Record
import records.RecordValue
import reflect.internal.CallableEntry
import reflect.internal.ExportSuccess
import rows.Cell
import rows.Row
import sources.Source
import sources.SourceEntry
import state.NamedState
import kotlinx.datetime.Instant as Timestamp2
import viewcompat.ConnectedAction
import widget.ChannelForwarder

class ViewOrderComparator(
    // Selects which ordering this instance applies.
    @JvmField val kind: Int,
) : Comparator<Any?> {
    override fun compare(
        left: Any?,
        right: Any?,
    ): Int =
        when (kind) {
            // Ascending by rank: ranks 2 and 5 give -3, so the left item comes first.
            0 -> (left as RankedItem).rank - (right as RankedItem).rank

            1 -> {
                val first = left as ChannelForwarder
                val second = right as ChannelForwarder
                val view = first.recyclerView
                // Tasks without a view go last, immediate ones first.
                if ((view == null) != (second.recyclerView == null)) {
                    if (view != null) -1 else 1
                } else {
                    val immediate = first.immediate
                    if (immediate == second.immediate) {
                        // For the same immediacy, higher velocity sorts first: velocities 4 and 9
                        // give 5, which puts the left task after the right one; equal velocities
                        // fall back to smaller distance first.
                        val velocity = second.velocity - first.velocity
                        if (velocity == 0) first.distance - second.distance else velocity
                    } else if (immediate) {
                        -1
                    } else {
                        1
                    }
                }
            }

            2 -> Comparators.compareValues((left as KeyedEntry).key, (right as KeyedEntry).key)

            3 -> Comparators.compareValues((left as Method).name, (right as Method).name)

            4 -> Comparators.compareValues((left as CallableEntry).name, (right as CallableEntry).name)

            // The order comes from ExportSuccess.instance, and its numeric result is turned into
            // an Int.
            5 -> (ExportSuccess.instance.invoke(left, right) as Number).toInt()

            // The arguments are swapped, so later timestamps sort first.
            6 ->
                Comparators.compareValues(
                    (right as Pair<*, *>).second as Timestamp2,
                    (left as Pair<*, *>).second as Timestamp2,
                )

            7 -> (left as Long).compareTo(right as Long)

            8 -> {
                // Right is compared against left, so rows sort by their record value in descending
                // order.
                val rightRecord = (right as Row).payload as Record
                val rightValue = RecordValue(rightRecord.value)
                val leftRecord = (left as Row).payload as Record
                Comparators.compareValues(rightValue, RecordValue(leftRecord.value))
            }

            // Descending by rank; kind 11 gives the same ordering.
            9 -> Comparators.compareValues((right as Item).rank, (left as Item).rank)

            // Descending by score.
            10 -> Comparators.compareValues((right as Item).score, (left as Item).score)

            11 -> Comparators.compareValues((right as Item).rank, (left as Item).rank)

            12 ->
                (left as AllocateBuffersContinuation).index
                    .compareTo((right as AllocateBuffersContinuation).index)

            // Ascending by top edge, so views higher on screen come first.
            13 -> (left as View).top - (right as View).top

            // Descending by priority.
            14 -> Comparators.compareValues((right as Source).priority, (left as Source).priority)

            15 -> {
                val leftState = (left as SourceEntry).state
                // A state that is not a NamedState compares with a null name.
                val leftName = if (leftState is NamedState) leftState.name else null
                val rightState = (right as SourceEntry).state
                val rightName = if (rightState is NamedState) rightState.name else null
                Comparators.compareValues(leftName, rightName)
            }

            16 -> {
                val leftView = left as View
                val rightView = right as View
                val leftZ = ConnectedAction.getZ(leftView)
                val rightZ = ConnectedAction.getZ(rightView)
                // Higher z sorts first: z 8 against z 2 gives -1.
                when {
                    leftZ > rightZ -> -1
                    leftZ < rightZ -> 1
                    else -> 0
                }
            }

            else -> {
                // Ascending by the cell's wrapped record value, the reverse direction of the row
                // ordering in kind 8.
                val leftRecord = (left as Cell).payload as Record
                val leftValue = RecordValue(leftRecord.value)
                val rightRecord = (right as Cell).payload as Record
                Comparators.compareValues(leftValue, RecordValue(rightRecord.value))
            }
        }
}
