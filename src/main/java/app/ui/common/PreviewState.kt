package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The effects menu tile's preview, the drawable [preview], decoded off the main thread: null until it is loaded
 * (the tile shows a placeholder and takes no tap until then, app/effects/EffectsMenuContent's EffectItemTile).
 */
@Composable
fun rememberPreviewState(preview: Int): State<ImageBitmap?> {
    val resources = LocalContext.current.resources
    return produceState<ImageBitmap?>(null, preview) {
        value = withContext(Dispatchers.IO) { ImageBitmap.imageResource(resources, preview) }
    }
}
