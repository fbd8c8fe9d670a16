/*
 * Function object whose input is an ItemList2 or a CacheScope, depending on kind; packed is an
 * asset key in one branch and is handed to CornerEffectDraw in the other.
 */
package app.asset2

import app.asset3.AssetIndex
import app.draw.BorderRect
import app.draw.CornerEffectDraw
import app.draw.SelectionBorder
import app.functional.Present
import app.geometry.PackedOffset
import app.graphics.Paths
import options.ItemList2
import ui.draw.CacheScope

/** Kind 0 writes an empty slot with the generation of [packed]; otherwise builds the border path for drawWithCache. */
class PathDrawLambda(
    @JvmField val source: Any?,
    @JvmField val packed: Long,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val list = input as ItemList2<*>
            val storageIndex = (source as AssetIndex).index.toInt()
            val gen = AssetIndex.generation(packed)
            // Slot indices are offset by 65536, so an index of 65539 writes list position 3.
            Present(list.set(storageIndex - 65536, VersionedSlot(null, gen)))
        }

        else -> {
            val scope = input as CacheScope
            // Both widths are borderWidth scaled by the same density, so sw and eff are equal.
            val sw = scope.density * SelectionBorder.borderWidth
            val eff = scope.density * SelectionBorder.borderWidth
            val path = Paths.newPath()
            val pip = source as BorderRect
            // Corners run bottom-left, bottom-right, top-right, top-left, and close() joins the
            // path back to the start.
            var off = pip.bottomLeft
            path.moveTo(PackedOffset.x(off), PackedOffset.y(off))
            off = pip.bottomRight
            path.lineTo(PackedOffset.x(off), PackedOffset.y(off))
            off = pip.topRight
            path.lineTo(PackedOffset.x(off), PackedOffset.y(off))
            off = pip.topLeft
            path.lineTo(PackedOffset.x(off), PackedOffset.y(off))
            path.close()
            scope.drawResult(CornerEffectDraw(path, packed, sw, eff))
        }
    }
}
