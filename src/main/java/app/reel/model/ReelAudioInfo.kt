/*
 * Pairs an audio name with its Uri, and both are required when decoding.
 */
package app.reel.model

import app.datatypes.Uri
import kotlinx.serialization.Serializable

@Serializable(with = ReelAudioInfoSerializer::class)
data class ReelAudioInfo(
    val name: String,
    val uri: Uri
)
