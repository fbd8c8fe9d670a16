package app.editor.action2

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.analytics.events2.BackgroundAnalyticsValue
import app.analytics.events2.CutoutFailedEvent
import app.analytics.events2.CutoutRetriedEvent
import app.analytics.events2.CutoutShownEvent
import app.analytics.events2.CutoutSucceededEvent
import app.analytics.events2.ExportFailedEvent
import app.analytics.events2.ExportSucceededEvent
import app.bitmap.BitmapLoader
import app.bitmap.BoundsOnly
import app.bitmap.LoadOptions
import app.callbacks.SceneRenderCallback
import app.common.StateFactories
import app.media2.CutoutRepository
import app.cutout.model.CutoutError
import app.cutout.model.CutoutOptions
import app.cutout.model.CutoutQuality
import image.NetworkError
import app.editor.model.BackgroundPresets
import app.editor.model.ImageSize
import export.ExportConfig
import export.ImageFormat
import app.export4.DefaultExportManager
import export.ExportMarker
import export.ExportError
import export.ExportSuccess
import export.ImageDescription
import app.export6.FileUriResolver
import app.flows.merge
import app.formats.mimeTypeOf
import app.logging.Logger
import app.mvi.MviViewModel
import app.result.PermissionLauncher
import app.permissions.groups.PermissionGroups
import app.rateus.RateUsExportedUseCase
import app.removebg.model.RemoveBgScene
import app.result.Outcome
import app.share.ShareableContent
import app.share2.ShareHandler
import arrow.core.Either
import app.subscriptions.PremiumFeature
import app.subscriptions.SubscriptionsManager
import com.landetia.android.app.R

/**
 * Editor that cuts the background out of the source image and exports it as a PNG before sharing
 * it.
 */
class RemoveBgEditorViewModel(
    val cutoutRepository: CutoutRepository,
    val savedStateHandle: SavedStateHandle,
    val analytics: Analytics,
    val bitmapDataSource: BitmapLoader,
    val multiplePermissionsLauncher: PermissionLauncher,
    val exportManager: ExportMarker,
    val shareManager: ShareHandler,
    val fileProvider: FileUriResolver,
    val subscriptionsManager: SubscriptionsManager,
    val rateUsExportedUseCase: RateUsExportedUseCase,
) : MviViewModel() {

    override val stateFactory = StateFactories(5)

    override val reducer = RemoveBgEditorHandlers(this, 0)

    override val actor = RemoveBgEditorHandlers(this, 1)

    /**
     * Startup runs Initialize alongside a first cutout; isRetry false keeps the retry event out of
     * that first run.
     */
    override val bootstrap = merge(actor(Initialize), actor(PerformCutout(false)))

    suspend fun savePhoto(action: SavePhoto) {
        // The selected resolution replaces the scene's own size for export.
        val size = action.state.resolutions.selected.size
        val scene = action.scene
        val exportScene = scene.copy(size = size)
        // The default background is only exported for subscribers
        if (scene.background == BackgroundPresets.defaultBackground) {
            if (!subscriptionsManager.hasFeature(PremiumFeature)) {
                navigate(OpenPaywall)
                // The pending scene already carries the export size.
                mutate(SetPendingScene(exportScene))
                return
            }
        }
        exportPhoto(action.state, exportScene, size)
    }

    suspend fun performCutout(isRetry: Boolean) {
        if (isRetry) {
            analytics.track(CutoutRetriedEvent)
        }
        // With no source path nothing runs: no state change and no failure event.
        val path = (state.value as RemoveBgEditorState).sourceImage.path ?: return
        val result = cutoutRepository.cutout(path, CutoutOptions(CutoutQuality.DEFAULT, true))
        if (result is Outcome.Success) {
            val cutoutPath = result.value.path
            analytics.track(CutoutSucceededEvent())
            val metadata = bitmapDataSource.loadMetadata(cutoutPath, LoadOptions(BoundsOnly))
            if (metadata is Outcome.Success) {
                val size = ImageSize(metadata.value.width, metadata.value.height)
                // A fresh cutout always starts on the default background, the one savePhoto gates
                // behind the premium check.
                val scene = RemoveBgScene(cutoutPath, BackgroundPresets.defaultBackground, size)
                mutate(CutoutLoaded(cutoutPath, size, scene))
                analytics.track(CutoutShownEvent)
            }
            // Cutout success is already logged, but no state change is made here.
            if (metadata is Outcome.Failure) {
                val error = metadata.error
                sendEffect(ShowError(R.string.general_error))
                Logger.log(2, "bitmapDataSource loading metadata error $error", "RemoveBgEditorViewModel")
            }
        }
        if (result is Outcome.Failure) {
            onCutoutFailed(result.error)
        }
    }

    suspend fun requestExportPermissions() {
        val results = multiplePermissionsLauncher.launch(PermissionGroups.export.toTypedArray()) as Map<String, Boolean>
        // A single denied permission counts as failure; all() on an empty map is true.
        if (!results.values.all { it }) {
            onExportFailed()
        }
    }

    suspend fun onExportFailed() {
        analytics.track(ExportFailedEvent())
        sendEffect(ShowError(R.string.general_error))
        mutate(ExportFinished(false))
    }

    suspend fun onCutoutFailed(error: CutoutError) {
        // Only network errors get their own message; every other error shows the general one.
        if (error == NetworkError) {
            sendEffect(ShowError(R.string.remove_background_network_error))
        } else {
            sendEffect(ShowError(R.string.general_error))
        }
        analytics.track(CutoutFailedEvent())
        mutate(CutoutFailed())
        Logger.log(2, "perform cutout error $error", "RemoveBgEditorViewModel")
    }

    suspend fun exportPhoto(state: RemoveBgEditorState, scene: RemoveBgScene, size: ImageSize) {
        requestExportPermissions()
        // PNG keeps the cutout's transparent areas; the output's width and height match the scene
        // size.
        val config = ImageDescription(size.width, size.height, ImageFormat.PNG)
        val exportScene = scene.copy(size = size)
        when (val result = (exportManager as DefaultExportManager).export(config, SceneRenderCallback(17, exportScene, this))) {
            is ExportError -> {
                onExportFailed()
                return
            }
            is ExportSuccess -> shareExportedFile(result, config, state)
        }
        // An export failure returns before this line; a share failure does not, so it still runs
        // in that case.
        rateUsExportedUseCase.repository.setExported(true)
    }

    suspend fun shareExportedFile(result: ExportSuccess, config: ExportConfig, state: RemoveBgEditorState) {
        val file = result.file
        val fileUri = fileProvider.toContentUri(file)
        val shareResult = shareManager.shareMedia(ShareableContent(fileUri.toString(), mimeTypeOf(config), false, file))
        val isSuccess = shareResult is Either.Right
        val sharedUri = shareResult.getOrNull()?.uri
        // Success needs both a successful outcome and a non-null URI.
        if (!isSuccess || sharedUri == null) {
            Logger.error("Failed to share file: $fileUri", tag = "RemoveBgEditorViewModel")
            onExportFailed()
            return
        }
        val index = state.selectedBackgroundIndex
        // Index 3 is the colour picker, which has no entry in the backgrounds list
        val background = if (index == 3) BackgroundAnalyticsValue.Colorpicker else state.backgrounds[index].analyticsValue
        // Logs the background and the selected resolution that were used for this export.
        analytics.track(ExportSucceededEvent(background, state.resolutions.selected.analyticsValue))
        sendEffect(ShowExportSuccess())
        mutate(ExportFinished(true))
    }
}
