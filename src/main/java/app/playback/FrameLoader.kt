package app.playback

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import app.support.Logger2
import app.reel.sink.Sink
import kotlinx.collections.immutable.toImmutableList as toItemList

/**
 * Handles [SeekTo]: reads evenly spaced frames of the current video at the effect's
 * frame size and sends them to the store as an [UpdateFramesAction].
 */
internal class FrameLoader(private val effect: SeekTo, private val owner: TrimViewModel) {
    suspend operator fun invoke(sink: Sink) {
        val frameSize = effect.frameSize
        val storeSink = owner.sink
        val uri = owner.trimState.value.videoUri?.let { Uri.parse(it) }
        val framesRetriever = owner.videoFramesRetriever
        val bitmaps = ArrayList<Bitmap>()
        val retriever = MediaMetadataRetriever()
        try {
            runCatching {
                // Any failure here is swallowed by runCatching, and an empty UpdateFramesAction is still
                // sent. A frameCount of 0 fails on the division.
                val (frameCount, durationMs) = framesRetriever.getFrameCountAndDuration(
                    retriever, requireNotNull(uri), (frameSize.width.toLong() shl 32) or frameSize.height.toLong()
                )
                val frameInterval = durationMs / frameCount
                // The range is inclusive, giving frameCount + 1 requests. For 10000 ms and 10
                // frames that is 11 requests, 1000 ms apart.
                for (i in 0..frameCount) {
                    // Milliseconds become microseconds for getFrameAtTime, so 1000 ms is
                    // 1,000,000.
                    val position = i * frameInterval * 1000
                    val bitmap = retriever.getFrameAtTime(position, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    if (bitmap != null) {
                        bitmaps.add(bitmap)
                    }
                }
                retriever.release()
            }
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                Logger2.logError("MediaMetadataRetriever.useSafe", e)
            }
        }

        storeSink(UpdateFramesAction(bitmaps.toItemList()))
    }
}
