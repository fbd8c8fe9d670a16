/*
 * Wraps a MIME type string.
 */
package app.datatypes

import kotlinx.serialization.Serializable

@JvmInline
@Serializable(with = MimeTypeSerializer::class)
value class MimeType(
    val value: String
) {
    /**
     * The text before the first slash: "image/png" gives "image", and "text" gives "text".
     */
    val mainType: String
        get() = value.splitToSequence("/").firstOrNull() ?: ""
}
