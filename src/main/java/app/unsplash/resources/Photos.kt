/*
 * Typed Ktor resource for GET /photos, serialized into client_id, page and per_page query
 * parameters.
 */
package app.unsplash.resources

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.unsplash.api.Resources.Photos")
@Resource("/photos")
internal data class Photos(
    @SerialName("client_id") val client_id: String,
    val page: Int,
    @SerialName("per_page") val per_page: Int
) {
    /**
     * Fills client_id with a fixed string, so callers pass only the page and the page size.
     */
    constructor(page: Int, per_page: Int)
            : this(client_id = "YOUR_UNSPLASH_ACCESS_KEY", page, per_page)
}
