/*
 * View model for the reel editor that passes export, sharing, permission, repository and analytics
 * dependencies to BaseViewModel. Its initial action is built from saved state and run through a
 * DispatchingLambda2 instance. Effects go through that same instance, states through a
 * FunctionDispatcher, and effect notifications through a shared callback. The package's coroutine
 * functions read its public fields directly, so renaming or removing one breaks them. When
 * cleared, it deletes the export directory under filesDir and closes its shared asset scope.
 */
package app.reel

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.analytics.events2.SessionContext
import app.browser.BrowserManager
import app.codec.DeferredValueSupplier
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
import app.exitdialog.SharedAssetScope
import app.exitdialog.get
import app.result.PermissionLauncher
import app.export6.FileUriResolver
import app.share2.ShareHandler
import app.reel.sink.Action
import app.ui.DispatchingLambda2
import callback.Callback
import app.reels6.StorageRouter
import base.BaseViewModel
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

    /**
     * Obtained under the "ReelsMaker" key and closed in onCleared, so it must not be used after
     * the view model is cleared.
     */
    val logger: SharedAssetScope = sharedEGLContextManager.get("ReelsMaker")

    /**
     * Read from saved state on first access only. It is null when no "context" argument was passed.
     */
    val screenState: Lazy<SessionContext?> = lazy { DeferredValueSupplier(savedStateHandle, 3)() as SessionContext? }

    override fun onCleared() {
        super.onCleared()
        // Removes everything exported during this session
        File(tempFilesManager.context.filesDir, "export").apply {
            mkdir()
            deleteRecursively()
        }
        // Closed after the files are removed, as the last step of clearing.
        logger.close()
    }

    /**
     * The shared policy object is cast to Callback and served as effectChannel.
     */
    @Suppress("UNCHECKED_CAST")
    private val notifications: Callback = RetryPolicies.policy1 as Callback
    private val actionDispatcher = FunctionDispatcher(3)
    /**
     * Maps each effect to the coroutine that runs it (DispatchingLambda2 case 2).
     */
    private val sinkScope = DispatchingLambda2(2, this, savedStateHandle)
    /**
     * Starts with LoadReel when a saved "id" exists, otherwise ResetExport. UUID.fromString throws if
     * the id is not a valid UUID string.
     */
    private val _processingViewModelState = sinkScope(
        savedStateHandle.get<String>("id")?.let { LoadReel(UUID.fromString(it)) } ?: ResetExport
    ) as Action

    /**
     * These getters return the same stored instances on every read, so BaseViewModel sees one
     * dispatcher for effects and one for states.
     */
    override val effectMapper: (Any?) -> Any? get() = sinkScope

    override val initialEffect: Action get() = _processingViewModelState

    override val stateMapper: (Any?) -> Any? get() = actionDispatcher

    override val effectChannel: Callback get() = notifications
}
