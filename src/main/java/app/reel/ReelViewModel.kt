package app.reel

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.reel.ProcessingCompleteEvent
import app.browser.BrowserManager
import app.common.sinkScopeOf
import app.reels5.TooltipStateReader
import app.egl.TemplateLoader
import app.data.CachedRepository
import export.ExportMarker
import app.export4.FunctionDispatcher
import app.export6.ExportFileCreator
import app.itemsource.ReelTemplateRepository
import app.reels4.ReelPlayerFactory
import app.flow12.ReelTemplateSource
import app.rateus.RateUsExportedUseCase
import app.render.Logger2
import app.render.loadAssetContext
import app.result.PermissionLauncher
import app.export6.FileUriResolver
import app.share2.ShareHandler
import app.sink.SinkScope
import app.state.StateProducer
import app.reels6.StorageRouter
import app.viewmodel.BaseViewModel
import java.io.File
import java.util.UUID

class ReelViewModel(
    savedStateHandle: SavedStateHandle,
    val exportManager: ExportMarker,
    val tempFilesManager: ExportFileCreator,
    val shareManager: ShareHandler,
    val fileProvider: FileUriResolver,
    val multiplePermissionsLauncher: PermissionLauncher,
    val reelRepository: StorageRouter,
    val browserManager: BrowserManager,
    val reelTemplatesRepository: ReelTemplateRepository,
    val reelsPreviewRepository: ReelTemplateSource,
    val reelsConfigRepository: TooltipStateReader,
    val analytics: Analytics,
    sharedEGLContextManager: TemplateLoader,
    val viewerAppFactory: ReelPlayerFactory,
    val previewRepository: CachedRepository,
    val rateUsExportedUseCase: RateUsExportedUseCase
) : BaseViewModel() {

    val logger: Logger2 = loadAssetContext(sharedEGLContextManager, "ReelsMaker")

    /**
     * Read from saved state on first access only. It is null when no "source" argument was passed.
     */
    val screenState: Lazy<ProcessingCompleteEvent?> = lazy {
        savedStateHandle.get<ProcessingCompleteEvent>("source")
    }

    override fun onCleared() {
        super.onCleared()
        // Removes everything exported during this session
        File(tempFilesManager.context.filesDir, "export").apply {
            mkdir()
            // Deletes the directory itself as well as its contents.
            deleteRecursively()
        }
        // Closed last, after the exported files are removed.
        logger.close()
    }

    private val notifications: Callback = RetryPolicies.callback
    private val actionDispatcher = FunctionDispatcher(3)
    /**
     * Maps each dispatched state to its coroutine. Any other state gets a producer that emits
     * nothing.
     */
    private val sinkScope: SinkScope = sinkScopeOf { action: EditorState ->
        when (action) {
            is StartProcessing -> StateProducer { collector ->
                reelExportCoroutine(collector, this@ReelViewModel, action)
            }

            is NavigateDone -> StateProducer { collector ->
                reelCompleteCoroutine(collector, this@ReelViewModel)
            }

            is OpenInstagram -> StateProducer { collector ->
                mainScreenCheckCoroutine(collector, this@ReelViewModel)
            }

            else -> StateProducer { }
        }
    }
    /**
     * Starts with LoadReel when a saved "id" exists, otherwise NoReelId. UUID.fromString throws if
     * the id is not a valid UUID string.
     */
    private val _processingViewModelState: StateProducer = sinkScope(
        savedStateHandle.get<String>("id")?.let { LoadReel(UUID.fromString(it)) } ?: NoReelId
    )

    override fun reelSink(): SinkScope {
        return sinkScope
    }

    override fun reelInfoState(): StateProducer {
        return _processingViewModelState
    }

    override fun reelRepositoryErrors(): FunctionDispatcher {
        return actionDispatcher
    }

    override fun analytics(): Callback {
        return notifications
    }
}
