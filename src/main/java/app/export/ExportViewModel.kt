package app.export

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.share2.ShareHandler
import app.data.CachedRepository
import appconfig.AppConfigRepository
import app.egl.TemplateLoader
import app.exitdialog.SharedAssetScope
import app.exitdialog.get
import app.fileutils.clearDirectory
import app.formats.mimeTypeOf
import app.frame.MultiHandler
import app.reel.sink.Action
import app.reel.sink.Consumer2
import app.reel.sink.NoopAction
import app.rateus.RateUsExportedUseCase
import app.share.ShareResult
import app.share.ShareableContent
import app.share.SharedInfo
import app.export6.ExportFileCreator
import app.export6.FileUriResolver
import app.templates.CompositeRepository
import arrow.core.Either
import base.BaseViewModel
import callback.Callback
import export.ExportConfig
import export.ExportMarker
import export.VideoDescription
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The export screen's view model on the app's store: the first state is [PreparingState], the reducer
 * [ExportReducer] (kind 1: by state), the effects run by [EffectMapper]; the route's template is loaded as
 * the store starts. Temporary export files and the shared scene session are released in onCleared.
 */
class ExportViewModel(
    savedStateHandle: SavedStateHandle,
    internal val shareManager: ShareHandler,
    internal val fileProvider: FileUriResolver,
    internal val exportManager: ExportMarker,
    internal val tempFilesManager: ExportFileCreator,
    internal val templatesRepository: CompositeRepository,
    internal val analytics: Analytics,
    internal val previewRepository: CachedRepository,
    internal val appConfigRepository: AppConfigRepository,
    internal val appCoroutineScope: CoroutineScope,
    sharedEGLContextManager: TemplateLoader,
    internal val rateUsExportedUseCase: RateUsExportedUseCase,
) : BaseViewModel() {

    /**
     * Null when the "templateId" argument is absent: then no template is loaded.
     */
    internal val templateId: String? = savedStateHandle.get<String>("templateId")
    internal val context: String? = savedStateHandle.get<String>("context")
    /**
     * Created once per view model and closed only in onCleared.
     */
    internal val sharedEglContext: SharedAssetScope = sharedEGLContextManager.get("StoryMaker")

    @Suppress("UNCHECKED_CAST")
    override val effectMapper = EffectMapper(this) as (Any?) -> Any?
    @Suppress("UNCHECKED_CAST")
    override val stateMapper = InitialStateFactory(this) as (Any?) -> Any?
    override val effectChannel: Callback = ExportReducer(1)
    /** Reports the export's failure, and a share of the exported story (its success event, the rate-us mark). */
    override val preUpdate: Consumer2 = MultiHandler(this, 1)
    /**
     * The route's template is loaded first (LoadScene) when templateId is set; with none there is
     * nothing to export.
     */
    override val initialEffect: Action
        get() = if (templateId != null) effectMapper(LoadScene(templateId)) as Action else NoopAction.INSTANCE

    /** A signal to the screen (leave it, or leave it for the template). */
    internal suspend fun handleEvent(event: Any?) = sendEffect(event)

    /** A notification for the screen's snackbar or error dialog. */
    internal suspend fun handleNotification(notification: ConnectedAction) = sendEffect(notification)

    /**
     * The callback parameter shadows the property of the same name. Returns true only for a Right
     * result.
     */
    suspend fun exportFile(
        exportConfig: ExportConfig,
        file: File,
        callback: suspend (ShareHandler, ShareableContent) -> Either<ShareResult, SharedInfo>,
    ): Boolean {
        val uri = fileProvider.toContentUri(file)
        val mimeType = mimeTypeOf(exportConfig)
        val isVideo = exportConfig is VideoDescription
        val content = ShareableContent(uri.toString(), mimeType, isVideo, file)
        return callback(shareManager, content) is Either.Right
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the temporary export folder
        val exportDir = File(tempFilesManager.context.filesDir, "export")
        // Creates the directory if it is missing; mkdir returns false when it already exists, and
        // that result is ignored.
        exportDir.mkdir()
        clearDirectory(exportDir)
        // Closed last, after the export files are cleared.
        sharedEglContext.close()
    }
}
