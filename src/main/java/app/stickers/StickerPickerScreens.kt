/*
 * Compose screens for a sticker picker. StickerCategoryContent finds the entry whose category
 * equals the label of the given StickerCategory and shows its stickers in a grid with a fade along
 * the bottom edge. LoadingIndicator and OfflineRetryContent fill the whole area for the loading
 * and offline states. A tap travels from StickerImage through StickerItem's callback and is
 * wrapped as StickerCategoryUiEvent.StickerClicked before it reaches onEvent. StickerImage loads
 * one sticker through Coil and keeps it invisible until the load succeeds.
 */
package app.stickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import com.landetia.android.app.R
import app.stickers.menu.categoryLabel
import app.ui.modifier.noRippleClickable
import sticker.StickerCategory
import stickers2.AnimatedSticker
import stickers2.StickerCategoryInfo

@Composable
fun StickerCategoryContent(
    state: StickerCategoryState,
    category: StickerCategory,
    onEvent: (StickerCategoryUiEvent) -> Unit,
) {
    // Nothing is drawn when the state has no entries, when no entry matches the category, or when
    // the matching entry has no stickers. Each case returns before any layout is emitted.
    if (state.stickers.isEmpty()) return
    // The match compares label strings, so the first entry with an equal label wins and any later
    // duplicates are ignored.
    val stickerInfo =
        state.stickers.firstOrNull { category.categoryLabel() == it.category }
            ?: return
    if (stickerInfo.stickers.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
    ) {
        // The Box stacks children in order, so the spacer is drawn after the grid and covers its
        // bottom 24 dp.
        Box {
            StickerItem(
                stickerInfo = stickerInfo,
                onEvent = { onEvent(StickerCategoryUiEvent.StickerClicked(it)) },
            )

            // Fade over the bottom edge of the grid
            Spacer(
                modifier =
                    Modifier.align(Alignment.BottomCenter)
                        .height(24.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                0.0f to Color.Transparent,
                                0.5f to ComposeIconHolder.backgroundColor.copy(alpha = 0.5f),
                                1f to ComposeIconHolder.backgroundColor,
                            )
                        )
            )
        }
    }
}

@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ComposeIconHolder.progressColor)
    }
}

@Composable
fun OfflineRetryContent(onRetry: () -> Unit) {
    // The content is centered on both axes: an icon, a 16 dp gap, the offline message, then a
    // retry label whose tap calls onRetry.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(R.drawable.ic_no_internet), contentDescription = null)
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.sticker_picker_no_content_offline),
                color = ComposeIconHolder.textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                modifier =
                    Modifier.padding(16.dp).noRippleClickable(true) { onRetry() },
                text = stringResource(R.string.sticker_picker_retry),
                color = ComposeIconHolder.actionColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun StickerItem(
    stickerInfo: StickerCategoryInfo,
    modifier: Modifier = Modifier,
    onEvent: (AnimatedSticker) -> Unit,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Fixed(3) always gives three equal columns. There are 20 dp gaps between rows and between
        // columns, and 24 dp of padding above and below the content, so the last row can scroll
        // clear of the fade.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            contentPadding = PaddingValues(vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterHorizontally),
        ) {
            // Each cell's click passes that cell's own sticker to onEvent.
            items(stickerInfo.stickers) { sticker ->
                StickerImage(sticker, Modifier) { onEvent(sticker) }
            }
        }
    }
}

@Composable
fun StickerImage(sticker: AnimatedSticker, modifier: Modifier, onClick: () -> Unit) {
    val context = LocalContext.current
    // Holds the latest onClick so the click never calls a stale callback after recomposition.
    val currentOnClick by rememberUpdatedState(onClick)
    // Because the remember is keyed on sticker, the flag resets to false whenever a different
    // sticker is passed, so the cell hides again until the new image arrives.
    var imageLoaded by remember(sticker) { mutableStateOf(false) }
    // Alpha 0 keeps the image laid out at full size but invisible. Once onSuccess sets the flag,
    // the plain Modifier makes it visible, and if the load fails it stays transparent.
    val loadedModifier by remember(sticker) { derivedStateOf { if (imageLoaded) Modifier else Modifier.alpha(0f) } }

    // A sticker of type "animate" with a GIF file uses that GIF; every other case uses
    // sticker.image. For example, type "animate" with firstGifFile() returning null falls back to
    // sticker.image.
    val model =
        if (sticker.type == "animate" && sticker.firstGifFile() != null) sticker.firstGifFile() else sticker.image
    // Using the model itself as the memory cache key lets every cell showing the same source share
    // one cached entry. Both the memory and disk caches are enabled.
    val imageRequest =
        ImageRequest.Builder(context)
            .data(model)
            .precision(Precision.INEXACT)
            .memoryCacheKey(model)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .scale(Scale.FIT)
            .build()

    // The click modifier comes after the alpha modifier, and alpha does not block input, so a
    // sticker that is still invisible can already be tapped.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(4)).then(loadedModifier).noRippleClickable(true) { currentOnClick() },
        onSuccess = {
            imageLoaded = true
        },
        contentScale = ContentScale.Fit,
    )
}
