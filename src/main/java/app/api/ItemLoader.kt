/*
 * Turns a photo id into its download URL string via PhotoApi.getDownloadUrl, letting ApiException
 * propagate.
 */
package app.api

import app.unsplash.resources.ApiException
import app.unsplash.resources.PhotoApi

internal class ItemLoader(private val api: PhotoApi) {
    @Throws(ApiException::class)
    suspend fun loadItem(
        photoId: String,
    ): String {
        return api.getDownloadUrl(photoId).url
    }
}
