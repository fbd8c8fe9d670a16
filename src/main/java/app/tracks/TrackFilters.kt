package app.tracks

import app.transcode.Track

/** Track conditions by [kind]; 18 (the video export's music) accepts an audio track. */
class TrackFilters(private val kind: Int) : (Track) -> Boolean {
    override fun invoke(track: Track): Boolean =
        when (kind) {
            18 -> track.format.getString("mime")?.startsWith("audio/") == true
            else -> throw NoWhenBranchMatchedException()
        }
}
