package app.unsplash.resources

import app.unsplash.model.DownloadUrl
import app.unsplash.model.UnsplashPhoto
import com.landetia.android.app.unsplash.api.UnsplashApiError

/** The error the photo calls throw when the service answers with a failure status. */
internal typealias ApiException = UnsplashApiError

/** A page of photos and the number of photos in the whole list. */
data class PhotoPage(val photos: List<UnsplashPhoto>, val total: Int)

/** The Unsplash calls of the photo picker: the photo feed, search, and a photo's download address. */
internal interface PhotoApi {
    suspend fun listPhotos(page: Int, pageSize: Int): PhotoPage

    suspend fun searchPhotos(criteria: String, page: Int, pageSize: Int): PhotoPage

    suspend fun getDownloadUrl(photoId: String): DownloadUrl
}
