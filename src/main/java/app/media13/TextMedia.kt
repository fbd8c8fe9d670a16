/*
 * Serializable text media item: holds the string, its text parameters and a fixed-bounds flag,
 * encoded by TextSerializer.
 */
package app.media13

import app.datatypes.TextParameters
import kotlinx.serialization.Serializable

@Serializable(with = TextSerializer::class)
data class TextMedia(val value: String, val parameters: TextParameters, val useFixedBounds: Boolean = false) : MediaType {
    override fun toString(): String =
        "Text(value=$value, parameters=$parameters, useFixedBounds=$useFixedBounds)"
}
