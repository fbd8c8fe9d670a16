/*
 * A composable lambda that fills its parent and centers a single child, chosen by its Boolean
 * argument. Because the box always fills its parent, switching between spinner and label leaves
 * the surrounding layout unchanged. Colors come from the theme's progressIndicator and labelText
 * values, and the label text is read from string resources.
 */
package app.feed.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.labelText
import app.theme.progressIndicator
import com.landetia.android.app.R

/**
 * Shows a progress indicator while regenerating, otherwise the "regenerate" label.
 */
internal val RegenerateBox: @Composable (Boolean) -> Unit = { isRegenerating ->
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (isRegenerating) {
            // A small 28 dp spinner with a thin 1 dp stroke, tinted with the theme color.
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = Color.progressIndicator,
                strokeWidth = 1.dp
            )
        } else {
            // The 24 dp horizontal padding keeps the label off the box edges, and centered
            // alignment keeps wrapped lines centered.
            Text(
                text = stringResource(R.string.music_picker_regenerate),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.labelText,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}
