// Compose's Column and spaced arrangement under the names the sticker panel calls.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = Column(modifier, verticalArrangement, horizontalAlignment, content)

/** The alignment a spaced arrangement places its items by (kind 0: horizontal). */
@Suppress("UNUSED_PARAMETER")
fun HorizontalAlignmentAdapter(alignment: Alignment.Horizontal, kind: Int): Alignment.Horizontal = alignment

/** Arrangement.spacedBy(space.dp, alignment), which mirrors in right-to-left layouts (rtlMirror). */
@Suppress("UNUSED_PARAMETER")
fun SpacedArrangement(space: Float, rtlMirror: Boolean, alignment: Alignment.Horizontal): Arrangement.Horizontal =
    Arrangement.spacedBy(space.dp, alignment)
