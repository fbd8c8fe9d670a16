/*
 * Pairs an Android Uri with whether it points to a video.
 */
package gallery

import android.net.Uri

data class ThumbnailHolder(
	val isVideo: Boolean,
	val uri: Uri,
)
