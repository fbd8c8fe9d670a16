/*
 * Keeps a flow of Unsplash photos and the callbacks that page, load and report a chosen photo.
 */
package app.background.picker

import T.X_2
import T.s_2
import android.net.Uri
import app.unsplash.model.UnsplashPhoto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class BackgroundUnsplashState(
    val onPager: suspend () -> Flow<UnsplashPhoto>,
    val onLoadImage: suspend (String, String?, String) -> Uri?,
    val onSelected: (UnsplashPhoto, String, Uri) -> Unit
) {
    /**
     * Stays an empty flow until loadPhotos runs.
     */
    val photosFlow = s_2.I(emptyFlow<UnsplashPhoto>(), X_2.O)

    suspend fun loadPhotos() {
        photosFlow.value = onPager()
    }

    suspend fun loadImageForItem(photo: UnsplashPhoto) {
        // Uses the regular URL, then full, then small, and returns without loading if all three
        // are null.
        val previewUrl = photo.urls.regular ?: photo.urls.full ?: photo.urls.small ?: return
        val uri = onLoadImage(photo.id, photo.links.downloadLocation, previewUrl)
        // onSelected fires only when onLoadImage returns a uri.
        if (uri != null) {
            onSelected(photo, previewUrl, uri)
        }
    }
}
