/*
 * Serializable backend sticker record: id, type, image, a list of files and whether it is paid.
 */
package app.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.components.network.backend.response.Sticker")
data class Sticker(val id: String, val type: String, val image: String, val files: List<String>, val paid: Boolean)
