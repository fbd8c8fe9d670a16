/*
 * Provides a back-arrow icon composable and two setter functions that return an updated Layer or
 * MediaItem. The setters serve as the set halves of the optics that loadCategoriesCoroutine
 * composes to reach a layer's text media.
 */
package app.reel

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.compose.AppIcons
import app.media13.MediaType
import app.compose3.ComposeIconHolder

fun ScreenContent(): @Composable () -> Unit =
    {
        Icon(
            imageVector = AppIcons.getArrowBackIcon(),
            contentDescription = "back",
            modifier = d_2.i(a_2.j(Modifier, 1f), 24f),
            tint = ComposeIconHolder.iconTint,
        )
    }

fun LayerUpdater(): (Layer, MediaItem) -> Layer =
    { layer, mediaItem -> Layer.withMediaItem(layer, mediaItem) }

fun MediaItemUpdater(): (MediaItem, MediaType) -> MediaItem =
    { mediaItem, mediaType -> mediaItem.copy(type = mediaType) }
