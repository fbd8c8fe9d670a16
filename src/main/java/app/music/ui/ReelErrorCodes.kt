package app.music.ui

import androidx.media3.common.PlaybackException

/**
 * The reel player's error codes that are no fault of the device: media3's miscellaneous,
 * input/output and parsing codes (1000 to 3999). ErrorEventCollector reports the others (decoder,
 * audio track, DRM, frame processing) as a bad device's video preview.
 */
val reelErrorCodeRange: IntRange = PlaybackException.ERROR_CODE_UNSPECIFIED..3999
