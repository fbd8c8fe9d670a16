/*
 * Builds small factories that each return a composable lambda or a callback, which the caller
 * invokes later with the captured argument. Two of them load preview images through Coil, with
 * different caching rules. The others draw a "how to add music" sheet with a single confirm
 * button, a weighted list with a dark fade along its bottom edge, the main activity root and a
 * three-action exit menu. The remaining factory returns a callback that forwards path requests to
 * a loaded state. The functions share no state with each other.
 */
package app.music.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import com.landetia.android.app.R
import com.landetia.android.app.presentation.MainActivity
import components.AppRoot
import app.ui4.OnBoardingButton
import components.PrimaryButtonStyle
import components.shimmer
import app.editor5.ExitDialogState
import exitdialog.ExitDialogDismissItem
import exitdialog.ExitDialogDivider
import exitdialog.ExitDialogExitItem
import exitdialog.ExitDialogSaveItem
import reels.GetFont
import files.LoadedState
import image.ImageModel
import kotlinx.coroutines.CancellableContinuation
import list.ItemListState
import list.itemSection
import theme.textPrimary
import util.applyRequestOptions

/**
 * Cache keys are the preview string itself, so every reel with the same preview shares memory and
 * disk entries. The shimmer is drawn first so the image paints over it. isLoading is cleared
 * in onSuccess and onError.
 */
fun reelPreviewImage(state: ReelTemplateUiState): @Composable () -> Unit = {
    val isLoading = remember { mutableStateOf(false) }
    if (isLoading.value) {
        // Shimmer placeholder shown while the preview is loading
        Spacer(modifier = Modifier.fillMaxSize().shimmer())
    }
    val context = LocalContext.current
    val builder = ImageRequest.Builder(context)
    builder.data(ImageModel(state.preview))
    applyRequestOptions(builder)
    builder.networkCachePolicy(CachePolicy.ENABLED)
    builder.diskCacheKey(state.preview)
    builder.diskCachePolicy(CachePolicy.ENABLED)
    builder.memoryCacheKey(state.preview)
    builder.memoryCachePolicy(CachePolicy.ENABLED)
    builder.crossfade(300)
    builder.precision(Precision.INEXACT)
    AsyncImage(
        model = builder.build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        onLoading = { isLoading.value = true },
        onSuccess = { isLoading.value = false },
        onError = { isLoading.value = false },
        contentScale = ContentScale.Crop,
    )
}

/**
 * Unlike reelPreviewImage, this skips applyRequestOptions, crossfade and the shimmer, and turns
 * the disk cache off. A path seen earlier in the process can come from the memory cache under its
 * own key, but after eviction it is fetched from the source again.
 */
fun pathPreviewImage(path: String): @Composable () -> Unit = {
    val context = LocalContext.current
    val builder = ImageRequest.Builder(context)
    builder.data(ImageModel(path))
    builder.networkCachePolicy(CachePolicy.ENABLED)
    builder.memoryCacheKey(path)
    builder.memoryCachePolicy(CachePolicy.ENABLED)
    builder.diskCachePolicy(CachePolicy.DISABLED)
    builder.precision(Precision.INEXACT)
    AsyncImage(
        model = builder.build(),
        contentDescription = "preview",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Each call wraps the path and the continuation in a GetFont and passes it to
 * state.interpolateValues. Nothing here resumes the continuation, so resuming it is left to
 * whatever handles the GetFont.
 */
fun fileRequestHandler(state: LoadedState): (String, CancellableContinuation<Any?>) -> Unit =
    { path, continuation ->
        state.interpolateValues.invoke(GetFont(path, continuation))
    }

/**
 * Children are centered and separated by fixed-height spacers. Clicking the button only calls
 * onGotIt, so closing the sheet is up to the caller.
 */
fun howToAddMusicSheet(onGotIt: () -> Unit): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spacers have zero width and add vertical gaps only; this one puts 4 dp above the
        // drag handle.
        Spacer(modifier = Modifier.size(width = 0.dp, height = 4.dp))
        // Drag handle of the sheet
        Spacer(
            modifier = Modifier
                .size(width = 36.dp, height = 5.dp)
                .background(Color.textPrimary.copy(alpha = 0.25f), RoundedCornerShape(4.dp)),
        )
        // Leaves 14 dp between the handle and the title.
        Spacer(modifier = Modifier.size(width = 0.dp, height = 14.dp))
        // The title is semi-bold in the primary text color, and the gray, light-weight description
        // follows it.
        Text(
            text = stringResource(R.string.how_to_add_music_title),
            color = Color.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(width = 0.dp, height = 8.dp))
        Text(
            text = stringResource(R.string.how_to_add_music_description),
            color = Color.Gray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Center,
        )
        // The 24 dp gap is the largest in the sheet and sets the button apart from the text.
        Spacer(modifier = Modifier.size(width = 0.dp, height = 24.dp))
        OnBoardingButton(
            text = stringResource(R.string.how_to_add_music_got_it_button),
            modifier = Modifier.fillMaxWidth(),
            style = PrimaryButtonStyle,
            onClick = { onGotIt() },
        )
        // Leaves 16 dp of bottom space under the button inside the sheet.
        Spacer(modifier = Modifier.size(width = 0.dp, height = 16.dp))
    }
}

/**
 * Declared on ColumnScope so that Modifier.weight(1f) is available. The Box then takes whatever
 * height the parent column has left after its unweighted children are measured.
 */
fun ColumnScope.itemListContent(state: ItemListState): @Composable () -> Unit = {
    Box(modifier = Modifier.weight(1f).fillMaxSize()) {
        // This 20 dp value also sets the height of the bottom gradient. With stops at 0, 0.5 and
        // 1, the top 10 dp fades from transparent to black and the bottom 10 dp is solid black.
        val horizontalPadding = 20.dp
        // The content padding sets no bottom value, so the last item can scroll down under the
        // gradient overlay.
        LazyColumn(
            contentPadding = PaddingValues(start = horizontalPadding, top = 8.dp, end = horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // itemSection adds the rows for the given ItemListState to this LazyColumn, each
            // spaced 16 dp apart.
            itemSection(state)
        }
        // Fade-out gradient over the bottom edge of the list
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(horizontalPadding)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        0.0f to Color.Black.copy(alpha = 0.0f),
                        0.5f to Color.Black,
                        1.0f to Color.Black,
                    ),
                ),
        )
    }
}

/**
 * Reads activity.uiState each time the lambda composes and hands it to AppRoot.
 */
fun mainActivityContent(activity: MainActivity): @Composable () -> Unit = {
    AppRoot(activity.uiState)
}

/**
 * Draws a black card with 16 dp corners holding three actions split by dividers. Each item gets a
 * method reference bound to state, so a tap calls that state method directly.
 */
fun exitDialogContent(state: ExitDialogState): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black, RoundedCornerShape(16.dp)),
    ) {
        // From top to bottom the order is dismiss, save, then exit.
        ExitDialogDismissItem(state::dismiss)
        ExitDialogDivider()
        ExitDialogSaveItem(state::actionSave)
        ExitDialogDivider()
        ExitDialogExitItem(state::actionExit)
    }
}
