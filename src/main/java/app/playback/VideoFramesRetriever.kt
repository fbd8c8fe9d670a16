/*
 * Reads a video's duration and displayed frame size, then works out how many frames of that aspect
 * ratio fit across a packed target width and height.
 */
package app.playback

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.mesh.Rotation
import app.media.MetadataRetrievers
import com.landetia.android.app.AppCore

class VideoFramesRetriever(val appCore: AppCore) {

    fun getFrameCountAndDuration(retriever: MediaMetadataRetriever, uri: Uri, targetFramesSize: Long): Pair<Int, Long> {
        retriever.setDataSource(appCore, uri)
        val duration = MetadataRetrievers.getDuration(retriever)
        val durationValue = duration.absoluteValue.inWholeMilliseconds
        var frameHeight = MetadataRetrievers.getVideoHeight(retriever) ?: 1
        var frameWidth = MetadataRetrievers.getVideoWidth(retriever) ?: 1
        val rotationMode = Rotation.fromDegrees(MetadataRetrievers.getRotation(retriever) ?: 0)

        // Sideways rotations swap width and height so the ratio matches the frame as shown; a
        // missing dimension falls back to 1.
        if (rotationMode != null && rotationMode.isSideways()) {
            frameHeight = MetadataRetrievers.getVideoWidth(retriever) ?: 1
            frameWidth = MetadataRetrievers.getVideoHeight(retriever) ?: 1
        }
        // The target size is packed into the high and the low 32 bits.
        val targetFrameWidth = (targetFramesSize shr 32).toInt()
        val targetFrameHeight = (targetFramesSize and 0xFFFFFFFFL).toInt()
        // Example: a 1000x100 target and a 1920x1080 frame give 100 × 1.778 ≈ 177.8 per frame, and
        // 1000 / 177.8 truncates to 5.
        val frameCount = (targetFrameWidth / (targetFrameHeight * (frameWidth.toFloat() / frameHeight))).toInt()
        return Pair(frameCount, durationValue)
    }
}
