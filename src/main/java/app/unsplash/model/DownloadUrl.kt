/*
 * Serializable wrapper around one required url string, with a fixed serial name.
 */
package app.unsplash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.unsplash.model.DownloadUrl")
data class DownloadUrl(val url: String)
