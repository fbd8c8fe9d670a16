/*
 * Turns effects into runnable handlers and builds the screen's first state. Each effect gets a new
 * handler object that holds the effect and the owner, so the handler reads the owner's state and
 * sink only when it runs. The state branch reads the uri, duration, trim range and layer id from
 * the saved state. It then fills the frame strip with synchronous MediaMetadataRetriever calls on
 * the thread that calls invoke.
 */
package app.playback

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.compose.ui.unit.IntSize

import java.util.UUID

import app.navigation.TrimRoute
import app.support.Logger2
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import kotlinx.collections.immutable.toImmutableList as toItemList

/**
 * Two lambdas of the trim store, chosen by [kind].
 *
 * Kind 0 maps an effect to the [RunnableEffect] that handles it; any other kind builds the
 * initial [VideoTrimState] for a sink from the [TrimRoute] saved state, with a preview strip
 * made from the video's first frame.
 */
internal class VideoTrimLambda(private val owner: TrimViewModel, private val kind: Int) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                // Throws ClassCastException for any other input. The when below has no else
                // branch, so each new TrimEvent case needs a branch here.
                val effect = input as TrimEvent
                return when (effect) {
                    // CloseTrim is matched by equality; the method reference hands the handler's
                    // suspend invoke to RunnableEffect.
                    CloseTrim -> RunnableEffect(TrimCollector(owner)::invoke)

                    is SeekTo -> RunnableEffect(FrameLoader(effect, owner)::invoke)

                    is SaveTrimAction -> RunnableEffect(TrimRangeHandler(effect, owner)::invoke)
                }
            }

            else -> {
                val sink = input as Sink
                val savedStateHandle = owner.savedStateHandle
                val videoUri = savedStateHandle.get<String>("uri")
                // A missing duration gives 0, but a non-numeric string throws
                // NumberFormatException out of invoke.
                val totalDuration = savedStateHandle.get<String>("duration")?.toLong() ?: 0L
                val initialTrimRange = with(TrimRoute) { savedStateHandle.parseTrimRange() }
                val initialTrimDuration =
                    initialTrimRange.last - initialTrimRange.first
                // Parsed a second time, so the current range starts equal to the initial one; for
                // 1000..4000 the initial trim duration is 3000.
                val trimRange = with(TrimRoute) { savedStateHandle.parseTrimRange() }
                // A malformed id makes UUID.fromString throw IllegalArgumentException.
                val layerId = savedStateHandle.get<String>("layer_id")?.let { UUID.fromString(it) }
                val uriString = savedStateHandle.get<String>("uri")
                val frames = if (uriString != null) {
                    val uri = Uri.parse(uriString)
                    val framesRetriever = owner.videoFramesRetriever
                    val context = framesRetriever.appCore
                    val bitmaps = ArrayList<Bitmap>()
                    val retriever = MediaMetadataRetriever()
                    try {
                        runCatching {
                            val displayMetrics = context.resources.displayMetrics
                            val previewRetriever = retriever
                            // Frames are 68dp high and together span the screen width.
                            val stripSize = IntSize(displayMetrics.widthPixels, (68 * displayMetrics.density).toInt())
                            // Width goes in the high 32 bits and height in the low 32; with a
                            // 1080-pixel-wide screen and density 2.75 the strip is 1080 by 187.
                            // Only the frame count is kept.
                            var frameCount = framesRetriever.getFrameCountAndDuration(
                                previewRetriever,
                                uri,
                                (stripSize.width.toLong() shl 32) or stripSize.height.toLong()
                            ).first
                            previewRetriever.setDataSource(context, uri)
                            val frameAtTime = previewRetriever.frameAtTime
                            if (frameAtTime != null) {
                                // The count is raised by one to match FrameLoader's inclusive
                                // 0..frameCount loop; a count of 10 gives 11 references to the
                                // same bitmap.
                                frameCount++
                                bitmaps.addAll(List(frameCount) { frameAtTime })
                            }
                            retriever.release()
                        }
                    } finally {
                        // Any failure inside runCatching is swallowed, leaving bitmaps empty or
                        // partly filled; an error from this release is logged and not thrown.
                        try {
                            retriever.release()
                        } catch (e: Exception) {
                            Logger2.logError("MediaMetadataRetriever.useSafe", e)
                        }
                    }
                    // An empty list means retrieval failed; null means no uri was saved.
                    bitmaps.toItemList()
                } else {
                    null
                }
                return VideoTrimState(
                    sink, videoUri, totalDuration, initialTrimRange, initialTrimDuration, trimRange, layerId, frames
                )
            }
        }
    }
}
