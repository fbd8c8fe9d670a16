/*
 * Pairs a track index in the extractor with that track's format.
 */
package app.media4

import android.media.MediaFormat

data class ExtractorTrack(val id: Int, val format: MediaFormat)
