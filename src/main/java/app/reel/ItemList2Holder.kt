package app.reel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.datatypes.VectorPath
import kotlinx.collections.immutable.persistentListOf
import options.ItemList2
import sticker.applyShape
import stickers2.ShapePicked

/**
 * The sticker panel's shape grid (EventForwarder kind 16): the shapes it offers, each cell's content type and
 * content. A cell is the shape, square at the cell's width inside a 10 dp padding (as the background panel's
 * pattern cells, ListItemContent); a tap picks it.
 */
object ItemList2Holder {
    /** The shapes as SVG path data; toPath stretches each over the size it is drawn at. */
    val items: ItemList2<VectorPath> = persistentListOf(
        VectorPath("M0,0 H100 V100 H0 Z"),
        VectorPath("M50,0 A50,50 0 1,1 50,100 A50,50 0 1,1 50,0 Z"),
        VectorPath("M50,0 L100,100 H0 Z"),
        VectorPath("M50,0 L100,50 L50,100 L0,50 Z"),
        VectorPath("M50,0 L61,35 H98 L68,57 L79,91 L50,70 L21,91 L32,57 L2,35 H39 Z"),
        VectorPath("M50,95 C20,70 0,50 0,28 C0,12 12,0 27,0 C37,0 45,6 50,14 C55,6 63,0 73,0 C88,0 100,12 100,28 C100,50 80,70 50,95 Z"),
    )

    /** Every cell is of one type (none given). */
    @Suppress("UNUSED_PARAMETER")
    fun contentType(items: List<VectorPath>): (Int) -> Any? = { null }

    fun content(items: List<VectorPath>, callback: (Any) -> Any?): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val shape = items[index]
        applyShape(shape, Modifier.padding(10.dp).fillMaxWidth().aspectRatio(1f).clickable { callback(ShapePicked(shape)) })
    }
}
