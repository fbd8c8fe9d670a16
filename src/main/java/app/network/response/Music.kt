/*
 * Holds one music entry's strings and paid flag, encoded and decoded through MusicSerializer.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable(with = MusicSerializer::class)
data class Music(
    val id: String,
    val name: String,
    val artist: String,
    val file: String,
    val cover: String,
    val paid: Boolean,
) {
    companion object
}
