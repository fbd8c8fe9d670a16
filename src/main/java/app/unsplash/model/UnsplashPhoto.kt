package app.unsplash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One photo of the Unsplash API's photo lists and search results. */
@Serializable
@SerialName("com.landetia.android.app.unsplash.model.UnsplashPhoto")
data class UnsplashPhoto(
    val id: String,
    val urls: UnsplashUrls,
    val links: UnsplashLinks,
    val user: UnsplashUser,
)

/** The photo's image addresses by size; the picker shows the first one present of regular, full, small. */
@Serializable
@SerialName("com.landetia.android.app.unsplash.model.UnsplashUrls")
data class UnsplashUrls(
    val full: String? = null,
    val regular: String? = null,
    val small: String? = null,
)

/** The photographer; the picker links to the profile page (links.html). */
@Serializable
@SerialName("com.landetia.android.app.unsplash.model.UnsplashUser")
data class UnsplashUser(val links: UnsplashLinks)
