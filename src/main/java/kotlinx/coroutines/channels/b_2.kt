package kotlinx.coroutines.channels

import android.content.Context
import app.categories.Template
import app.core.ComposeUtils
import app.datatypes.MusicAttachment
import app.exitdialog.SharedAssetContext
import export.AudioTrackDescription
import export.ExportConfig
import export.ExportDescription
import export.VideoDescription
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * A template's story export, the description factory of its summary (TemplateSummaries.toSummary, kind 1;
 * held by no file). Invoked with the export's scope, context and settings, it gives the world the story is
 * drawn in, at the scene's resolution, with the view's shared EGL context ([p2], a SharedAssetContext or
 * null); a video takes the story's music over its whole length, as a reel's export does.
 * STAND-IN (its world): the story's own world is its preview's (app/dradelix/PreviewAppFactory: the scene's
 * plugins), which waits with the renderer's plugins (README); until then it is the app's bare pipeline, ready at once.
 */
class b_2(private val kind: Int, private val p1: Any?, private val p2: Any?) :
    (CoroutineScope, Context, ExportConfig) -> ExportDescription {

    override fun invoke(scope: CoroutineScope, context: Context, config: ExportConfig): ExportDescription =
        when (kind) {
            1 -> {
                val scene = (p1 as Template).scene
                val length = (config as? VideoDescription)?.duration
                val music = if (length == null) emptyList() else scene.attachments.filterIsInstance<MusicAttachment>()
                    .map { AudioTrackDescription(it.localUri, length, Duration.ZERO..length) }
                ExportDescription(
                    app = ComposeUtils.createStartupPipeline(),
                    readySignal = CompletableDeferred<() -> Unit>({}),
                    outputResolution = scene.resolution,
                    audioTracks = music,
                    sharedContext = (p2 as SharedAssetContext?)?.context?.context,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
}
