package app.tasks

import app.export4.DefaultExportManager
import export.AudioTrackDescription

/**
 * The video export's music tracks by [kind] (2: as the export gives them; their uris are the file,
 * content or asset uris that the extractor opens with [owner]'s context).
 */
class AudioTrackResolver(
    private val owner: DefaultExportManager,
    private val kind: Int,
) : (AudioTrackDescription) -> AudioTrackDescription {
    override fun invoke(track: AudioTrackDescription): AudioTrackDescription =
        when (kind) {
            2 -> track
            else -> throw NoWhenBranchMatchedException()
        }
}
