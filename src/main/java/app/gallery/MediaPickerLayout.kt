/*
 * Renders the media picker from a StateSource snapshot and sends each user action back as an
 * event. Tab switches, ShownEvent and ProcessSelected go to the picker's own sink (state.state),
 * while item taps and the permission request go to the gallery state's sink. MediaPickerLayout
 * builds the tab row, the body of the selected tab and the multi-picker footer. Gallery picks a
 * grid, a permission prompt or a spinner by the gallery state's type, and Cell draws one square
 * thumbnail. Nothing is kept locally, so every visible change comes from a new state being passed
 * in.
 */
package app.gallery

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.UnsplashScreen
import app.style.NoPermissionState
import app.style.PermissionRequested
import app.style.SelectItem
import app.style.StateProvider
import app.style.LoadedState as GalleryLoadedState
import coil.compose.AsyncImage
import com.landetia.android.app.R
import kotlinx.coroutines.flow.Flow

/**
 * The outline colour of a selected cell; the two below colour the selected and unselected tab
 * labels.
 */
private val selectedBorder = Color(0xFF2F80ED)
private val tabSelected = Color.Black
private val tabUnselected = Color(0xFF909090)

/**
 * The media picker's screen (ScreenComposable 1's content, CommonUtils.mediaPicker's place): nothing
 * until the picker is opened; then the tabs (the gallery's directory and, where the picker allows it,
 * Unsplash: SelectTab), the gallery (a progress while it loads, the permission's ask: PermissionRequested,
 * the photos and videos of the selected directory: SelectItem) or the Unsplash tab
 * (app.search.UnsplashScreen: its search header, photos and offline error), the multi-picker's count and next button once each slot is filled (ProcessSelected), and a progress
 * while the picked media are prepared. Once shown it sends ShownEvent; a LoadingFailed signal of
 * [events] shows the offline error.
 */
@Composable
fun MediaPickerLayout(state: StateSource, modifier: Modifier, events: Flow<*>) {
    val context = LocalContext.current
    // This collection starts before the LoadedState check, so the offline toast can show even when
    // the picker is not loaded. Keyed on events, it restarts only when a different flow is passed.
    LaunchedEffect(events) {
        events.collect { if (it == LoadingFailed) Toast.makeText(context, R.string.media_picker_error_offline, Toast.LENGTH_SHORT).show() }
    }
    // For a state that is not loaded, nothing below runs, not even the ShownEvent effect.
    if (state !is LoadedState) return
    // Keyed on Unit, ShownEvent is sent once each time this part enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { state.state(ShownEvent) }
    val picker = state.picker
    // Only a single picker can hide the Unsplash tab; a multi-picker always shows it.
    val showUnsplash = picker !is SingleItemPicker || picker.showUnsplash
    Box(modifier.fillMaxSize().background(Color.White)) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                val gallery = state.gallery
                // Null when the gallery is not loaded or any step of the chain is null, and then
                // the tab falls back to the Recents label.
                val directory = (gallery as? GalleryLoadedState)?.directories?.selectedItem?.name?.asString()
                Tab(directory ?: stringResource(R.string.media_picker_category_recents), state.selectedTab == MediaSource.Gallery) {
                    state.state(SelectTab(MediaSource.Gallery))
                }
                if (showUnsplash) {
                    Tab(stringResource(R.string.media_picker_category_unsplash), state.selectedTab == MediaSource.Unsplash) {
                        state.state(SelectTab(MediaSource.Unsplash))
                    }
                }
            }
            // The weight lets the tab body take all the height the tab row and the footer leave.
            Box(Modifier.weight(1f).fillMaxWidth()) {
                when (state.selectedTab) {
                    // The picker's current items decide which gallery cells are drawn as selected.
                    MediaSource.Gallery -> Gallery(state.gallery, picker.flow)
                    MediaSource.Unsplash -> UnsplashScreen(state.unsplash, Modifier.fillMaxSize(), LocalDensity.current)
                }
            }
            if (picker is MultipleItemPicker) {
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Shows how many are picked out of how many slots; with three slots and two
                    // picks the arguments are 2 and 3.
                    Text(stringResource(R.string.media_picker_media_count, picker.items.size, picker.slots.size), Modifier.weight(1f))
                    // Next stays disabled until the number picked equals the number of slots, for
                    // example 3 of 3.
                    Button(onClick = { state.state(ProcessSelected) }, enabled = picker.items.size == picker.slots.size) {
                        Text(stringResource(R.string.next))
                    }
                }
            }
        }
        // It is drawn last inside the Box, so the progress sits on top of the whole picker while
        // processing.
        if (state.isProcessing) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

@Composable
private fun Tab(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(label, Modifier.clickable(onClick = onClick), color = if (selected) tabSelected else tabUnselected)
}

@Composable
private fun Gallery(gallery: StateProvider, selected: List<MarkerState>) {
    // Any gallery state other than loaded or no-permission, such as loading, shows a padded
    // spinner.
    when (gallery) {
        is GalleryLoadedState -> LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize()) {
            // Only the selected directory's items are listed. A cell counts as selected when its
            // GalleryMedia wrapper is found in selected by equality.
            items(gallery.directories.selectedItem.galleryItems) { item ->
                Cell(item.uri.value, item.name, GalleryMedia(item) in selected) { gallery.sink(SelectItem(item)) }
            }
        }
        is NoPermissionState -> Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(R.string.media_picker_photo_permission_info_message))
            // The tap only sends PermissionRequested through the gallery's sink; the request
            // itself happens elsewhere.
            Button(onClick = { gallery.sink(PermissionRequested) }) { Text(stringResource(R.string.media_picker_allow_access_to_photos)) }
        }
        else -> CircularProgressIndicator(Modifier.fillMaxSize().padding(120.dp))
    }
}

/** One picture of the grid (the gallery's and the Unsplash tab's), outlined while selected; [name] is its content description. */
@Composable
internal fun Cell(uri: String, name: String, selected: Boolean, onClick: () -> Unit) {
    // The border goes on after the gray background, so it is drawn over the thumbnail's square,
    // inside the 1dp gap.
    val outline = if (selected) Modifier.border(3.dp, selectedBorder) else Modifier
    AsyncImage(
        model = uri,
        contentDescription = name,
        modifier = Modifier.aspectRatio(1f).padding(1.dp).background(Color.LightGray).then(outline).clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}
