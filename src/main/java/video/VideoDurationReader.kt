/*
 * Reads a video's duration from its metadata, turning any failure into a logged FailedToAccess
 * result.
 */
package video

import android.media.MediaMetadataRetriever
import androidx.core.net.toUri
import app.logging.Logger2
import app.events5.FailedToAccess
import app.functional.Left
import app.functional.Result
import app.functional.Right
import com.landetia.android.app.AppCore
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class VideoDurationReader(
	private val context: AppCore,
) {
	/**
	 * Takes a video uri and returns the video length as a [Duration].
	 */
	fun readDuration(uriString: String): Result<FailedToAccess, Duration> {
		val retriever = MediaMetadataRetriever()
		
		try {
			return runCatching {
				retriever.setDataSource(context, uriString.toUri())
				// Missing or non-numeric metadata throws here, so the caller gets a Left; a value
				// of "90500" yields 90.5 seconds.
				val rawDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
					?: error("Cannot get video duration for uri: $uriString")
				rawDuration.milliseconds
			}
				.onFailure { Logger2.error("", it) }
				.fold(
					onSuccess = { Right(it) },
					onFailure = { Left(FailedToAccess(it)) },
				)
		} finally {
			// The retriever is released on every path, and a failing release is only logged, so it
			// never replaces the returned result.
			try {
				retriever.release()
			} catch (e: Exception) {
				Logger2.error("MediaMetadataRetriever.useSafe", e)
			}
		}
	}
}
