/*
 * Pairs a required download Uri with a local Uri that defaults to Uri.empty.
 */
package app.reel.model

import app.datatypes.Uri
import app.datatypes.empty
import kotlinx.serialization.Serializable

@Serializable(with = ReelAudioTrackSerializer::class)
data class ReelAudioTrack(
    val downloadUri: Uri,
    val localUri: Uri = Uri.empty
)
