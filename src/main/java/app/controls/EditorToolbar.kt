package app.controls

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landetia.android.app.R
import compat.compose

/**
 * The reels maker's top bar (reels.LayerContent, in the compiled call form: the changed flags and the composer first):
 * close at the start, the reel's export at the end, which is enabled only while [exportEnabled] (every frame has its
 * media and the media are loaded).
 */
@Suppress("UNUSED_PARAMETER")
fun EditorToolbar(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    onClose: Function0<*>,
    onExport: Function0<*>,
    exportEnabled: Boolean,
) = composer.compose {
    TopAppBar(
        modifier = modifier,
        backgroundColor = Color.Transparent,
        contentColor = Color.White,
        elevation = 0.dp,
    ) {
        IconButton(onClick = { onClose() }) {
            Icon(Icons.Filled.Close, "Close")
        }
        Spacer(Modifier.weight(1f))
        TextButton(onClick = { onExport() }, enabled = exportEnabled) {
            Text(stringResource(R.string.next))
        }
    }
}
