/*
 * Serializable group of Sticker records under a category key and its localized category name.
 */
package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.components.network.backend.response.StickerCategory")
data class StickerCategory(val category: String, val localizedCategory: String, val stickers: List<Sticker>)
