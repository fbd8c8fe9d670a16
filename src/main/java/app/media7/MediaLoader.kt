/*
 * Builds a playback controller for a local video URI whose asset config is a
 * VideoRendererAssetConfig drawing into a SurfaceTexture. refresh first reads the size and
 * rotation with MediaMetadataRetriever. It then opens a MediaTrackSource, picks the first video
 * and audio tracks and builds their renderers. These go into a MediaPlayer, which is prepared and
 * has its errors forwarded to the listener. sendMessage later releases that player, and contains
 * decides which URIs and configs this loader accepts.
 */
package app.media7

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.view.Surface
import app.android.AssetErrorListener
import app.asset.Endpoint
import app.asset.LoadReq
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.codec.ExtractorSession
import kotlinx.collections.immutable.toImmutableList
import app.errors.rethrowIfFatal
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import app.logging.AppLog
import app.media4.ExtractorTrack
import app.media4.MediaTrackSource
import app.media5.AudioRenderer
import app.media5.BlockingVideoRenderer
import app.media5.CodecRenderer
import app.media5.MediaPlayer
import app.media5.VideoRenderer
import app.metadata.videoDuration
import app.metadata.videoHeight
import app.metadata.videoRotation
import app.metadata.videoWidth
import app.playback.MediaController
import app.support.AppHelpers
import app.text.scheme
import app.types.ResourceType
import app.uri.toUri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

/**
 * Loads assets as MediaController values; renderPrepare runs the texture update, includeAudio
 * allows an audio renderer, and assetErrorListener receives player errors for as long as scope is
 * active.
 */
class MediaLoader(
    private val context: Context,
    private val scope: CoroutineScope,
    private val renderPrepare: CoroutineDispatcher,
    private val includeAudio: Boolean,
    private val assetErrorListener: AssetErrorListener
) : Endpoint<MediaController>, SessionStore {

    /**
     * Returns Left(UnsupportedSourceError) unless the config is a VideoRendererAssetConfig whose
     * current image exposes a SurfaceTexture as its external texture; only then is the retriever
     * opened.
     */
    override suspend fun refresh(data: String, meta: AssetConfig?, result: ResultDispatcher): Result<MediaController> {
        if (meta !is VideoRendererAssetConfig) return Left(UnsupportedSourceError)
        val surfaceTexture = meta.image.current()?.externalTexture as? SurfaceTexture ?: return Left(UnsupportedSourceError)
        var videoWidth = 0
        var videoHeight = 0
        var videoRotation = 0
        var durationUs = 0L
        val retriever = MediaMetadataRetriever()
        try {
            try {
                retriever.setDataSource(context, data.toUri())
            } catch (e: Throwable) {
                // Any throwable that rethrowIfFatal lets through is reported as DataSourceError
                // instead of being thrown.
                rethrowIfFatal(e)
                return Left(DataSourceError)
            }
            // A missing width or height ends the load with a Left naming that key, while a missing
            // rotation falls back to 0.
            videoWidth = retriever.videoWidth()?.toInt() ?: return Left(MissingMetadataError("video width"))
            videoHeight = retriever.videoHeight()?.toInt() ?: return Left(MissingMetadataError("video height"))
            videoRotation = retriever.videoRotation() ?: 0
            if (Build.VERSION.SDK_INT >= 28) retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toIntOrNull()
            durationUs = retriever.videoDuration()
        } finally {
            // A failing release is only logged, so it never hides the result or the original error
            try {
                retriever.release()
            } catch (e: Exception) {
                AppLog.error("MediaMetadataRetriever.useSafe", e)
            }
        }
        val entries = mutableListOf<CodecRenderer<*>>()
        var videoTrack: ExtractorTrack? = null
        var audioTrack: ExtractorTrack? = null
        val uri = Uri.parse(data)
        val mediaSource = MediaTrackSource(context, uri)
        val extractor = mediaSource.extractor
        // The extractor is released when its tracks cannot be set up
        val videoSession = try {
            // Only the first track whose MIME starts with "video/" or "audio/" is taken, and
            // either can be null; for an audio-only file videoTrack stays null yet a video
            // renderer is still built.
            videoTrack = mediaSource.entries.firstOrNull { it.format.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true }
            audioTrack = mediaSource.entries.firstOrNull { it.format.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true }
            ExtractorSession(9, extractor, mediaSource.entries.toImmutableList())
        } catch (e: Exception) {
            extractor.release()
            throw e
        }
        val surface = Surface(surfaceTexture)
        // renderBlocking picks the blocking renderer; otherwise the renderer is seeked to
        // meta.start and updateTexImage runs on renderPrepare to latch the newest frame into the
        // texture.
        val videoRenderer: CodecRenderer<*> = if (meta.renderBlocking) {
            BlockingVideoRenderer(videoSession, videoTrack, surface, meta.start)
        } else {
            val renderer = VideoRenderer(videoSession, videoTrack, surface, data, meta.start)
            renderer.seekTo(meta.start)
            withContext(renderPrepare) { surfaceTexture.updateTexImage() }
            renderer
        }
        entries.add(videoRenderer)
        // Audio is added only when includeAudio is set, an audio track exists and volume is above
        // zero; a second MediaTrackSource gives the audio renderer its own extractor, apart from
        // the video session.
        if (includeAudio && audioTrack != null && meta.volume > 0.0f) {
            var audioHolder: ExtractorTrack? = null
            val uri = data.toUri()
            val mediaSource = MediaTrackSource(context, uri)
            val extractor = mediaSource.extractor
            val audioSession = try {
                val audioMime = audioTrack.format.getString(MediaFormat.KEY_MIME)
                // Matches by the MIME of the first audio track, so if that is audio/mp4a-latm the
                // first entry with exactly that MIME is chosen.
                audioHolder = mediaSource.entries.firstOrNull { it.format.getString(MediaFormat.KEY_MIME) == audioMime }
                ExtractorSession(9, extractor, mediaSource.entries.toImmutableList())
            } catch (e: Exception) {
                extractor.release()
                throw e
            }
            entries.add(AudioRenderer(audioSession, audioHolder, data, meta.start))
        }
        val controller = MediaPlayer(entries.toImmutableList())
        // Preparation gets at most five seconds; on timeout withTimeoutOrNull returns null and the
        // controller is still returned.
        withTimeoutOrNull(5.seconds) { controller.prepare() }
        // Collection runs in scope, so errors stop reaching the listener once scope is cancelled.
        scope.launch { controller.errors.collect { assetErrorListener.onError(it) } }
        val audioFormat = audioTrack?.format
        val bitrate = if (audioFormat?.containsKey("bitrate") == true) audioFormat?.getInteger("bitrate") else null
        val sampleRate = audioFormat?.getInteger("sample-rate")
        val channels = audioFormat?.getInteger("channel-count")
        return Right(MediaController(controller, data))
    }

    override fun isConnected(): Boolean = false

    /**
     * The config is ignored; only the player inside the given controller is released.
     */
    override suspend fun sendMessage(data: AssetConfig?, command: MediaController) {
        command.player.release()
    }

    override val remoteAddress: ResourceType
        get() = ControllerTypes.remoteAddress

    override val localAddress: ResourceType
        get() = ControllerTypes.localAddress

    private val holder: ControllerTypes = ControllerTypes

    /**
     * equals and hashCode both rely only on localAddress, so they stay consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        return other is MediaLoader && localAddress == other.localAddress
    }

    /**
     * Ignores config and the incoming request and builds a new request from path alone.
     */
    override fun damage(path: String, config: AssetConfig?, request: LoadReq): LoadReq {
        return AppHelpers.parseUriRequest(path)
    }

    /**
     * A content URI with a VideoRendererAssetConfig is accepted; any other scheme, such as https,
     * is refused whatever the config.
     */
    override fun contains(uri: String, meta: AssetConfig?): Boolean {
        return when (uri.scheme) {
            "android.resource", "content", "file" -> meta is VideoRendererAssetConfig
            else -> false
        }
    }

    override fun hashCode(): Int {
        return localAddress.hashCode()
    }

    /**
     * The loader keeps no resources of its own; each player is released through sendMessage.
     */
    override fun release() {

    }
}
