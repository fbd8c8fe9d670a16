package app.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.gallery.Cell
import app.unsplash.model.UnsplashPhoto
import ui.density.AppDensity

/**
 * The Unsplash tab's grid: the paged photos three a row, each its id as content description; a tap hands the
 * photo to [onMediaTapped]. [appDensity] is the screen's density the tab is drawn at.
 */
@Composable
internal fun UnsplashGrid(
    lazyPagingItems: LazyPagingItems<*>,
    appDensity: AppDensity,
    onMediaTapped: (Any) -> Unit,
) {
    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize()) {
        items(lazyPagingItems.itemCount) { index ->
            val photo = lazyPagingItems[index] as UnsplashPhoto? ?: return@items
            Cell(photo.urls.small ?: photo.urls.regular.orEmpty(), photo.id, false) { onMediaTapped(photo) }
        }
    }
}
