package app.export

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.share2.ShareHandler
import app.data.CachedRepository
import appconfig.AppConfigRepository
import app.callback2.SceneSession
import app.callback2.createSceneSession
import app.callbacks.Callback
import app.core.BaseViewModel
import app.egl.TemplateLoader
import export.ExportConfig
import app.exporting.ExportManager
import export.VideoDescription
import app.export6.ExportFileCreator
import app.export6.FileUriResolver
import app.fileutils.clearDirectory
import app.functional.Right
import app.functions.combinePages
import app.functions.memoize
import app.ui4.MessageNotifier
import app.ui.paywall.QueryHelper
import app.rateus.RateUsExportedUseCase
import app.screen.Page
import app.share.ShareableContent
import app.templates.CompositeRepository
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Pages come from the memoized loadFunction; temporary export files and the shared scene session
 * are released in onCleared.
 */
class ExportViewModel(
    savedStateHandle: SavedStateHandle,
    private val shareManager: ShareHandler,
    private val fileProvider: FileUriResolver,
    private val exportManager: ExportManager,
    private val tempFilesManager: ExportFileCreator,
    private val templatesRepository: CompositeRepository,
    private val analytics: Analytics,
    private val previewRepository: CachedRepository,
    private val appConfigRepository: AppConfigRepository,
    private val appCoroutineScope: CoroutineScope,
    sharedEGLContextManager: TemplateLoader,
    private val rateUsExportedUseCase: RateUsExportedUseCase,
) : BaseViewModel() {

    /**
     * Null when the "templateId" argument is absent, which selects BlankPage below.
     */
    internal val templateId: String? = savedStateHandle.get<String>("templateId")
    private val context: String? = savedStateHandle.get<String>("context")
    /**
     * Created once per view model and closed only in onCleared.
     */
    private val sharedEglContext: SceneSession = createSceneSession(sharedEGLContextManager, "StoryMaker")

    public override val loadFunction = ProductQuery(this, 0).memoize()
    public override val messageHandler = MessageNotifier(this, 2)
    private val callback = ProductQuery(this, 1)
    /**
     * The first page is TemplatePage when templateId is set, otherwise BlankPage; the second is
     * always SecondPage.
     */
    public override val combinedState = combinePages(
        loadFunction(if (templateId != null) TemplatePage(templateId) else BlankPage) as Page,
        loadFunction(SecondPage) as Page,
    )

    /**
     * The callback parameter shadows the property of the same name. Returns true only for a Right
     * result.
     */
    suspend fun exportFile(exportConfig: ExportConfig, file: File, callback: Callback): Boolean {
        val uri = fileProvider.toContentUri(file)
        val mimeType = QueryHelper.mimeTypeOf(exportConfig)
        val isVideo = exportConfig is VideoDescription
        val content = ShareableContent(uri, mimeType, isVideo, file)
        return callback(shareManager, content) is Right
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

    public override fun getDismissCallback() = callback
    public override fun getFactory() =
        ToolbarSlot
}
