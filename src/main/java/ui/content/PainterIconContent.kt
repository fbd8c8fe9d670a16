/*
 * Draws a painter as a decorative 24dp image with 8dp of space on each side, placed before a
 * button label.
 */
package ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Null description hides the image from accessibility, leaving the label as the button's name.
 */
internal val PainterIconContent: @Composable (Painter) -> Unit = { icon ->
    Image(
        painter = icon,
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .size(24.dp)
    )
}
