package app.export4

import export.AudioTrackDescription

/** The video export's selections by [kind]; 2 keeps a music track whose playback range has time to play. */
class ExportSelectors(private val kind: Int) : (AudioTrackDescription) -> AudioTrackDescription? {
    override fun invoke(track: AudioTrackDescription): AudioTrackDescription? =
        when (kind) {
            2 -> track.takeIf { it.playbackRange.start < it.playbackRange.endInclusive }
            else -> throw NoWhenBranchMatchedException()
        }
}
