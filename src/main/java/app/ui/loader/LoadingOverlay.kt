/*
 * Composes nothing when hidden, so removing the overlay also discards its content's state; when
 * shown, it fills its parent.
 */
package app.ui.loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** While [visible], [content] (a loading animation) centred over a dimmed screen. */
@Composable
fun LoadingOverlay(visible: Boolean, content: @Composable () -> Unit) {
    if (visible) {
        // 0x66000000 is black at alpha 0x66 (102 of 255, about 40 percent), so the screen beneath
        // stays visible but dimmed.
        Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.Center) { content() }
    }
}
