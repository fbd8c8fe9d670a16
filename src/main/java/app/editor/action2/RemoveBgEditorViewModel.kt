/*
 * Runs the background-removal editor screen: bootstrap builds actions from Initialize and
 * AnalyzePhoto(false), and performCutout sends the photo at the saved-state photo_uri to the
 * cutout repository, reads the result's size and stores a scene on the transparent default
 * background. Saving goes through savePhoto, then exportPhoto, then shareExportedFile. A
 * default-background save without StoryAccess opens the paywall and keeps the scene; otherwise
 * storage permissions are requested, the scene is rendered to PNG, and the file is shared and
 * tracked. Cutout failures go through onCutoutFailed, and permission, render or share failures go
 * through onExportFailed; each shows an error effect, tracks an event and mutates state.
 */
package app.editor.action2

import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.Analytics
import app.analytics.events2.Background
import app.analytics.events2.RemoveBgError
import events.RemoveBgRetryPressed
import events.RemoveBgShown
import app.analytics.events2.RemoveBgCompleted
import app.analytics.events2.RemoveBgExportError
import app.analytics.events2.RemoveBgExportSuccess
import app.billing.StateReducer
import app.bitmap.BitmapLoader
import app.bitmap.DefaultErrorSupplier
import app.bitmap.ScaleConfig
import app.ui.DispatchingLambda2
import app.media2.CutoutRepository
import app.context.StoragePermissions
import app.functional.Left
import app.functional.Right
import app.image.ProcessError
import image.ProcessingConfig
import image.WebP
import image.NetworkError
import app.datatypes.Color2
import app.datatypes.Resolution
import app.reel.sink.Action
import app.reel.sink.Sink
import export.ExportConfig
import export.ExportDescription
import com.landetia.android.app.AppCore
import export.ImageFormat
import app.export4.DefaultExportManager
import export.ExportMarker
import export.ExportError
import export.ExportSuccess
import export.ImageDescription
import app.export6.FileUriResolver
import app.util.DistanceUtil
import app.formats.mimeTypeOf
import app.logging.Logger
import app.mvi.MviViewModel
import app.result.PermissionLauncher
import app.rateus.RateUsExportedUseCase
import app.removebg.model.RemoveBgScene
import app.share.ShareableContent
import app.share2.ShareHandler
import arrow.core.Either
import app.subscriptions2.SubscriptionsManager
import app.subscriptions2.StoryAccess
import com.landetia.android.app.R

class RemoveBgEditorViewModel(
    val cutoutRepository: CutoutRepository,
    val savedStateHandle: SavedStateHandle,
    @JvmField val analytics: Analytics,
    val bitmapDataSource: BitmapLoader,
    val multiplePermissionsLauncher: PermissionLauncher,
    val exportManager: ExportMarker,
    val shareManager: ShareHandler,
    val fileProvider: FileUriResolver,
    val subscriptionsManager: SubscriptionsManager,
    val rateUsExportedUseCase: RateUsExportedUseCase,
) : MviViewModel() {

    /** The first state: the photo the intro picked (the route's photo_uri), the first format and colour selected. */
    override val stateFactory: (Any?) -> Any? = { sink ->
        RemoveBgEditorState(
            sink = sink as Sink,
            initialImage = InitialImage(savedStateHandle.get<String>("photo_uri"), null),
            cutoutUri = null,
            retry = false,
            readyToEdit = false,
            formats = RemoveBgFormats.formats,
            availableColors = RemoveBgDefaults.presetColors,
            scene = null,
            selectedColorIndex = 0,
            isExportInProgress = false,
            hasSubscription = false,
            exported = false,
        )
    }

    override val reducer = StateReducer(5)

    /** The transparent background, RemoveBgDefaults' first (premium) preset, on which a fresh cutout starts. */
    private val defaultBackground = Color2(Color2.TRANSPARENT)

    override val actor = RemoveBgEditorHandlers(this, 1)

    override val bootstrap = DistanceUtil.actionsOf(actor(Initialize) as Action, actor(AnalyzePhoto(false)) as Action)

    suspend fun savePhoto(action: SavePhoto) {
        // The export size comes from the selected format, not from the scene, so the picture is
        // rendered at the chosen ratio's size rather than at the cutout's own size.
        val size = action.state.formats.selectedItem.resolution
        val scene = action.scene
        val exportScene = scene.copy(resolution = size)
        // The default background is only exported for subscribers
        if (scene.backgroundColor == defaultBackground) {
            // SaveScene stores the resized scene before returning, so the edit survives the
            // paywall; no permission request or export happens on this path.
            if (!subscriptionsManager.hasSubscription(StoryAccess)) {
                navigate(OpenPaywall)
                mutate(SaveScene(exportScene))
                return
            }
        }
        // Any other background, or a subscriber with the default one, goes straight to export with
        // the resized scene.
        exportPhoto(action.state, exportScene, size)
    }

    suspend fun performCutout(isRetry: Boolean) {
        if (isRetry) {
            analytics.track(RemoveBgRetryPressed)
        }
        // With no photo_uri the method returns silently: no error effect, no retry state, and no
        // analytics beyond the retry event.
        val path = (state.value as RemoveBgEditorState).initialImage.photoUri ?: return
        // The Either result is Right with the cutout path or Left with a ProcessError.
        val result = cutoutRepository.cutout(path, ProcessingConfig(WebP.WEBP, true))
        if (result is Right) {
            val cutoutPath = result.value.value
            analytics.track(RemoveBgCompleted())
            // Only the decoded width and height are used, so a 1080×1350 cutout yields
            // Resolution(1080, 1350) for the scene.
            val metadata = bitmapDataSource.load(cutoutPath, ScaleConfig(DefaultErrorSupplier))
            if (metadata is Right) {
                val size = Resolution(metadata.value.width, metadata.value.height)
                // Every new scene starts on defaultBackground, which is the case savePhoto checks
                // against the subscription.
                val scene = RemoveBgScene(cutoutPath, defaultBackground, size)
                mutate(CutoutPerformed(cutoutPath, size, scene))
                analytics.track(RemoveBgShown)
            }
            // A metadata failure shows the general error but does not call onCutoutFailed, so no
            // retry state is set and RemoveBgError is not tracked, although RemoveBgCompleted
            // already was.
            if (metadata is Left) {
                val error = metadata.value
                sendEffect(ShowError(R.string.general_error))
                Logger.log(2, "bitmapDataSource loading metadata error $error", "RemoveBgEditorViewModel")
            }
        }
        if (result is Left) {
            onCutoutFailed(result.value)
        }
    }

    suspend fun requestExportPermissions(): Boolean {
        // All write-storage permissions are requested in one launch, and the result is cast to a
        // map from permission name to granted flag.
        val results = multiplePermissionsLauncher.launch(StoragePermissions.writeStoragePermissions.toTypedArray()) as Map<String, Boolean>
        // A single denial fails the whole export; an empty map passes, because all over no values
        // is true.
        if (!results.values.all { it }) {
            onExportFailed()
            return false
        }
        return true
    }

    /**
     * Denied permissions, render errors and share errors all end here; ExportFinished(false)
     * records the failed outcome in state.
     */
    suspend fun onExportFailed() {
        analytics.track(RemoveBgExportError())
        sendEffect(ShowError(R.string.general_error))
        mutate(ExportFinished(false))
    }

    suspend fun onCutoutFailed(error: ProcessError) {
        // NetworkError is matched by equality, so only that value gets the network message and
        // every other ProcessError gets the general one.
        if (error == NetworkError) {
            sendEffect(ShowError(R.string.remove_background_network_error))
        } else {
            sendEffect(ShowError(R.string.general_error))
        }
        analytics.track(RemoveBgError())
        mutate(ShowRetry())
        Logger.log(2, "perform cutout error $error", "RemoveBgEditorViewModel")
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun exportPhoto(state: RemoveBgEditorState, scene: RemoveBgScene, size: Resolution) {
        // A denial has already run onExportFailed, so returning here adds no second report.
        if (!requestExportPermissions()) return
        val config = ImageDescription(size.width, size.height, ImageFormat.PNG)
        // The scene is resized to size again, so a caller passing an unresized scene still renders
        // at the target resolution.
        val exportScene = scene.copy(resolution = size)
        // The scene session that renders it is DispatchingLambda2's case 17, which waits in its Roles
        // file on SceneFactory (README).
        when (val result = (exportManager as DefaultExportManager).export(config, DispatchingLambda2(17, exportScene, this) as (AppCore) -> ExportDescription)) {
            is ExportError -> {
                onExportFailed()
                return
            }
            is ExportSuccess -> shareExportedFile(result, config, state)
        }
        // This is reached after any ExportSuccess, even when sharing then failed, so the rate-us
        // flag marks a finished render, not a successful share.
        rateUsExportedUseCase.repository.setExported(true)
    }

    suspend fun shareExportedFile(result: ExportSuccess, config: ExportConfig, state: RemoveBgEditorState) {
        val file = result.file
        val fileUri = fileProvider.toContentUri(file)
        val shareResult = shareManager.shareMedia(ShareableContent(fileUri.toString(), mimeTypeOf(config), false, file))
        val isSuccess = shareResult is Either.Right
        val sharedUri = shareResult.getOrNull()?.uri
        // A Left result and a Right without a uri both count as failure; the exported file exists,
        // but the export is still reported as failed.
        if (!isSuccess || sharedUri == null) {
            Logger.error("Failed to share file: $fileUri", tag = "RemoveBgEditorViewModel")
            onExportFailed()
            return
        }
        val index = state.selectedColorIndex
        // Index 3 is the colour picker, which has no entry in the backgrounds list
        val background = if (index == 3) Background.Colorpicker else state.availableColors[index].analyticsValue
        // For example, index 3 reports Colorpicker, while index 0 reports availableColors[0]'s
        // analytics value, alongside the selected format's ratio.
        analytics.track(RemoveBgExportSuccess(background = background, ratio = state.formats.selectedItem.analyticsValue))
        sendEffect(ExportSuccessful())
        mutate(ExportFinished(true))
    }
}
