/*
 * Computes the start offset of each child along one axis from the total space and the child sizes,
 * and writes the results into a caller-supplied `out` array indexed like `sizes`. Each arrange
 * function first works out a starting position and a gap, then walks the children and advances a
 * running position by each child's size plus the gap. With `reverse` the walk starts at the last
 * index, so the last child takes the leading position while `out` keeps the original indexing. The
 * object also holds preset arrangement values and a `weight` factory.
 */
package app.format

import kotlin.math.max
import kotlin.math.roundToInt

object Arrangements {
    val Start: CollectFloatContinuationA = CollectFloatContinuationA()
    val Center: AssetList = AssetList(1)
    val Top: AssetList = AssetList(0)
    val Start2: BuildTemplatesState = BuildTemplatesState(0)

    val SpaceAround: BuildTemplatesState = BuildTemplatesState(3)
    val SpaceBetween: BuildTemplatesState = BuildTemplatesState(2)
    val SpaceEvenly: BuildTemplatesState = BuildTemplatesState(1)

    /**
     * Centers the whole run by starting at half the free space, kept as a float and rounded per
     * child. Example: total 100, sizes [20, 30] gives used 50 and x 25, so out = [25, 45]. With
     * reverse, out[1] = 25 and out[0] = 55.
     */
    fun arrangeCentered(
        total: Int,
        sizes: IntArray,
        out: IntArray,
        reverse: Boolean,
    ) {
        val used = sizes.sum()
        var x = (total - used) / 2f
        if (!reverse) {
            for (i in sizes.indices) {
                out[i] = x.roundToInt()
                x += sizes[i]
            }
        } else {
            // Going from the last index puts the last child at the leading position, but each
            // offset still lands in that child's own slot in `out`.
            for (i in sizes.indices.reversed()) {
                out[i] = x.roundToInt()
                x += sizes[i]
            }
        }
    }

    /**
     * Packs children from 0 with no gaps, and ignores the total space. Example: sizes [10, 20, 5]
     * give [0, 10, 30]. With reverse they give out[2] = 0, out[1] = 5 and out[0] = 25.
     */
    fun accumulateOffsets(
        sizes: IntArray,
        out: IntArray,
        reverse: Boolean,
    ) {
        var acc = 0
        if (!reverse) {
            for (i in sizes.indices) {
                out[i] = acc
                acc += sizes[i]
            }
        } else {
            for (i in sizes.indices.reversed()) {
                out[i] = acc
                acc += sizes[i]
            }
        }
    }

    /**
     * Starts at total minus used, so the final child ends exactly at `total`. Integer math is
     * used, so no rounding happens. If the children overflow the total, the first offset is
     * negative.
     */
    fun arrangeEnd(
        total: Int,
        sizes: IntArray,
        out: IntArray,
        reverse: Boolean,
    ) {
        val used = sizes.sum()
        var x = total - used
        if (!reverse) {
            for (i in sizes.indices) {
                out[i] = x
                x += sizes[i]
            }
        } else {
            for (i in sizes.indices.reversed()) {
                out[i] = x
                x += sizes[i]
            }
        }
    }

    fun arrangeSpaceAround(
        total: Int,
        sizes: IntArray,
        out: IntArray,
        reverse: Boolean,
    ) {
        // The free space is split into one gap per child, with half a gap at each end. An empty
        // array yields 0, which avoids dividing by zero. Example: total 100, sizes [20, 20] give
        // gap 30 and a start of 15, so out = [15, 65].
        val gap = if (sizes.isEmpty()) 0f else (total - sizes.sum()).toFloat() / sizes.size
        var x = gap / 2f
        if (!reverse) {
            for (i in sizes.indices) {
                out[i] = x.roundToInt()
                x += sizes[i] + gap
            }
        } else {
            for (i in sizes.indices.reversed()) {
                out[i] = x.roundToInt()
                x += sizes[i] + gap
            }
        }
    }

    fun arrangeSpaceBetween(
        total: Int,
        sizes: IntArray,
        out: IntArray,
        reverse: Boolean,
    ) {
        // With no children there is nothing to place, and `out` is left untouched.
        if (sizes.isEmpty()) return

        // The free space goes only between neighbours. `max(..., 1)` keeps a single child from
        // dividing by zero, and then the gap equals the whole free space.
        val gap = (total - sizes.sum()).toFloat() / max(sizes.size - 1, 1)
        // A lone child sits at 0 going forward but is pushed to the far end in reverse. Example:
        // total 100, size [40] gives gap 60, so the reverse result is out[0] = 60.
        var x = if (reverse && sizes.size == 1) gap else 0f

        if (!reverse) {
            for (i in sizes.indices) {
                out[i] = x.roundToInt()
                x += sizes[i] + gap
            }
        } else {
            for (i in sizes.indices.reversed()) {
                out[i] = x.roundToInt()
                x += sizes[i] + gap
            }
        }
    }

    fun arrangeSpaceEvenly(
        total: Int,
        sizes: IntArray,
        out: IntArray,
        reverse: Boolean,
    ) {
        val free = total - sizes.sum()
        // The free space is cut into size + 1 equal gaps, so the ends get the same gap as the
        // space between children. Example: total 100, sizes [20, 20] give free 60 and gap 20, so
        // out = [20, 60].
        val gap = free / (sizes.size + 1).toFloat()
        var x = gap
        if (!reverse) {
            for (i in sizes.indices) {
                out[i] = x.roundToInt()
                x += sizes[i] + gap
            }
        } else {
            for (i in sizes.indices.reversed()) {
                out[i] = x.roundToInt()
                x += sizes[i] + gap
            }
        }
    }

    fun weight(weight: Float): CollectFloatContinuationB = CollectFloatContinuationB(weight, true, SpacingAlignment.Default)
}
