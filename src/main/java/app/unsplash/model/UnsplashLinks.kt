/*
 * Serializable set of link strings where self and html are required and every other link is
 * optional.
 */
package app.unsplash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing optional keys decode to their null defaults, and the download_location key maps to
 * downloadLocation.
 */
@Serializable
@SerialName("com.landetia.android.app.unsplash.model.UnsplashLinks")
data class UnsplashLinks(
    val self: String,
    val html: String,
    val photos: String? = null,
    val likes: String? = null,
    val portfolio: String? = null,
    val download: String? = null,
    @SerialName("download_location") val downloadLocation: String? = null,
)
