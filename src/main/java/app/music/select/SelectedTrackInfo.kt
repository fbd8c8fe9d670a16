package app.music.select

import music.Track

// the selected track and whether it differs from the previously selected one
data class SelectedTrackInfo(
    val track: Track,
    val isBecomeActive: Boolean,
)
