/*
 * Typed Ktor resource for GET /search/photos, serialized into client_id, query, page and per_page
 * query parameters.
 */
package app.unsplash.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.unsplash.api.Resources.SearchPhotos")
@Resource("/search/photos")
internal data class SearchPhotos(
    @SerialName("client_id") val client_id: String,
    val query: String,
    val page: Int,
    @SerialName("per_page") val per_page: Int
) {
    /**
     * Supplies a fixed client_id, so callers give only the search text, the page and the page
     * size.
     */
    constructor(query: String, page: Int, per_page: Int)
            : this(client_id = "YOUR_UNSPLASH_ACCESS_KEY", query, page, per_page)
}
