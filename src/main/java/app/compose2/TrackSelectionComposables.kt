/*
 * Defines a shared background modifier and a composable that shows tracks in a vertical list. The
 * list state, padding, spacing and alignment go to VerticalList, and each item's content comes
 * from a DispatchingLambda.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.compose3.ComposeIconHolder
import app.ui.DispatchingLambda
import graphics.ColorUtils
import app.format.Arrangements
import lazylist.DisconnectedAction
import music.Track
import options.ItemList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import widgets.VerticalList

/**
 * A top-level val, so one Modifier instance is shared by every use.
 */
val defaultSurfaceStyle: Modifier =
    Modifier.background(
        color = ComposeIconHolder.surfaceColor,
        shape = ColorUtils.rectangleShape,
    )

@Composable
fun trackSelectionContent(
    tracks: ItemList<*>,
    modifier: Modifier,
    track: Track,
    disconnectedAction: DisconnectedAction,
    extraPadding: Float,
    onChange: (Any?) -> Any?,
) {
    // Bottom padding is 8 plus extraPadding, so 16 gives Dp(24). The content lambda is remembered
    // with tracks, track and onChange as keys, so it is rebuilt only when one of them changes.
    VerticalList(
        modifier = modifier,
        modelState = disconnectedAction,
        padding =
            PaddingValues(
                top = Dp(20f),
                bottom = Dp(8 + extraPadding),
            ),
        verticalArrangement =
            Arrangements.spacedBy(4f),
        horizontalAlignment = Alignment.centerHorizontally,
        content = remember(tracks, track, onChange) { DispatchingLambda(tracks, track, onChange, 11) },
    )
}
