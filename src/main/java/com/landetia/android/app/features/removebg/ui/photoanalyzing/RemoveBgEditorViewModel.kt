/*
 * Runs the background-removal editor screen: it takes the image at the state's local path,
 * requests a cutout from the repository, reads the cutout's pixel size and stores the result.
 * Saving goes from save through saveImage to shareFile. On the default background without the
 * unlock, save instead opens the paywall and keeps the resized cutout as pending. Each failed save
 * step, whether permission, export or share, ends in showGeneralError, which dispatches
 * SaveFinished(false). Only a completed share dispatches SaveFinished(true). Cutout errors go
 * through handleCutoutError, and all user-facing errors are sent as ShowError effects.
 */
package com.landetia.android.app.features.removebg.ui.photoanalyzing

import a10.BaseViewModel
import a9.Failure
import a9.Success
import androidx.lifecycle.SavedStateHandle
import ax.CutoutExportRenderer
import b10.ActionFlow
import com.landetia.android.app.R
import dl.Analytics
import dl.CutoutFailedEvent
import dl.CutoutSucceededEvent
import dl.EditorToolType
import dl.ImageLoadedEvent
import dl.ImageSharedEvent
import dl.RetryCutoutEvent
import dl.SaveFailedEvent
import dy.CutoutImage
import dz.ShareManager
import dz.ShareRequest
import jb.ExportSpecMapper
import ko.BitmapDataSource
import ko.BitmapOptions
import ko.LocalFileSource
import p30.RemoveBackgroundFeature
import p30.SubscriptionManager
import p40.Logger
import qx.FlowUtils
import rv.ExportFailed
import rv.ExportFormat
import rv.ExportManager
import rv.ExportSpec
import rv.ExportSucceeded
import rx.CutoutError
import rx.CutoutMode
import rx.CutoutOptions
import rx.CutoutRepository
import rx.NetworkError
import to.MultiplePermissionsLauncher
import ty.CutoutFailed
import ty.ImageLoaded
import ty.Initialize
import ty.LoadImage
import ty.OpenPaywall
import ty.PendingSave
import ty.RemoveBgEditorHandler
import ty.RemoveBgEditorReducer
import ty.RemoveBgEditorState
import ty.SaveFinished
import ty.SaveRequested
import ty.ShareSucceeded
import ty.ShowError
import uo.AppPermissions
import vn.CutoutBackground
import vn.ImageSize
import vy.FileUriProvider

class RemoveBgEditorViewModel(
    private val cutoutRepository: CutoutRepository,
    private val savedStateHandle: SavedStateHandle,
    private val analytics: Analytics,
    private val bitmapDataSource: BitmapDataSource,
    private val multiplePermissionsLauncher: MultiplePermissionsLauncher,
    private val exportManager: ExportManager,
    private val shareManager: ShareManager,
    private val fileProvider: FileUriProvider,
    private val subscriptionsManager: SubscriptionManager
) : BaseViewModel() {

    override val reducer = RemoveBgEditorReducer

    override val effectHandler = RemoveBgEditorHandler(this, 1)

    override val actionHandler = RemoveBgEditorHandler(this, 0)

    /**
     * Both start-up actions are merged into one flow; the first image load is passed false, so it
     * is not counted as a retry.
     */
    override val initialActions = FlowUtils.merge(
        actionHandler(Initialize) as ActionFlow,
        actionHandler(LoadImage(false)) as ActionFlow
    )

    suspend fun save(action: SaveRequested) {
        // The size comes from the selected output option and is applied before the subscription
        // check, so a pending save already holds the resized cutout.
        val size = action.state.outputOptions.selected.size
        val cutout = action.cutout
        val updatedCutout = cutout.copy(size = size)
        // Saving with the default background requires an active subscription
        if (cutout.background == CutoutBackground.DEFAULT &&
            !subscriptionsManager.isUnlocked(RemoveBackgroundFeature)
        ) {
            navigate(OpenPaywall)
            // No export or permission request happens on this path; only the pending cutout is
            // recorded.
            store.dispatch(PendingSave(updatedCutout))
            return
        }
        saveImage(action.state, updatedCutout, size)
    }

    suspend fun loadImage(isRetry: Boolean) {
        if (isRetry) analytics.track(RetryCutoutEvent)
        // Without a local path the method returns quietly, with no error effect and no state
        // change.
        val localPath = store.state.value.image.localPath ?: return
        val cutoutResult = cutoutRepository.removeBackground(localPath, CutoutOptions(CutoutMode.DEFAULT, true))
        if (cutoutResult is Success) {
            val cutoutPath = cutoutResult.value.path
            analytics.track(CutoutSucceededEvent())
            // Dimensions are read from the cutout file rather than the source image, so the stored
            // size matches the cutout.
            val metadataResult = bitmapDataSource.loadMetadata(cutoutPath, BitmapOptions(LocalFileSource))
            if (metadataResult is Success) {
                val metadata = metadataResult.value
                val size = ImageSize(metadata.width, metadata.height)
                // A fresh cutout always starts with the default background, which is the case save
                // gates behind the subscription.
                val cutout = CutoutImage(cutoutPath, CutoutBackground.DEFAULT, size)
                store.dispatch(ImageLoaded(cutoutPath, size, cutout))
                analytics.track(ImageLoadedEvent)
            }
            // A metadata failure shows an error and logs it but dispatches nothing, unlike a
            // cutout failure, which dispatches CutoutFailed.
            if (metadataResult is Failure) {
                val error = metadataResult.error
                emitEffect(ShowError(R.string.general_error))
                Logger.error("bitmapDataSource loading metadata error $error", tag = "RemoveBgEditorViewModel")
            }
        }
        if (cutoutResult is Failure) {
            handleCutoutError(cutoutResult.error)
        }
    }

    suspend fun requestPermissions(): Boolean {
        val result = multiplePermissionsLauncher.request(AppPermissions.storage.toTypedArray())
        // A single denied permission fails the whole request; an empty result map has no denials,
        // so it counts as granted.
        if (result.values.any { granted -> !granted }) {
            showGeneralError()
            return false
        }
        return true
    }

    /**
     * This ends every failed save, tracking the failure and dispatching SaveFinished(false).
     */
    suspend fun showGeneralError() {
        analytics.track(SaveFailedEvent())
        emitEffect(ShowError(R.string.general_error))
        store.dispatch(SaveFinished(false))
    }

    suspend fun handleCutoutError(error: CutoutError) {
        // Only NetworkError gets the network message; every other cutout error shows the general
        // one.
        if (error == NetworkError) {
            emitEffect(ShowError(R.string.network_error))
        } else {
            emitEffect(ShowError(R.string.general_error))
        }
        analytics.track(CutoutFailedEvent())
        store.dispatch(CutoutFailed())
        Logger.error("perform cutout error $error", tag = "RemoveBgEditorViewModel")
    }

    suspend fun saveImage(state: RemoveBgEditorState, cutout: CutoutImage, size: ImageSize) {
        if (!requestPermissions()) return
        // The export is always a PNG at the requested width and height.
        val imageSpec = ExportSpec(size.width, size.height, ExportFormat.PNG)
        val updatedCutout = cutout.copy(size = size)
        val exportResult = exportManager.export(imageSpec, CutoutExportRenderer(11, updatedCutout, this))
        when (exportResult) {
            is ExportFailed -> showGeneralError()
            is ExportSucceeded -> shareFile(exportResult, imageSpec, state)
        }
    }

    suspend fun shareFile(exported: ExportSucceeded, spec: ExportSpec, state: RemoveBgEditorState) {
        val file = exported.file
        val fileUri = fileProvider.getUri(file)
        val request = ShareRequest(fileUri, ExportSpecMapper.toShareFormat(spec), false, file)
        val shareResult = shareManager.share(request)
        val successful = shareResult is Success
        val resultData = shareResult.getOrNull()?.target
        // A failed share and a successful share with no target are both treated as failures.
        if (!successful || resultData == null) {
            Logger.warn("Failed to share file: $fileUri", tag = "RemoveBgEditorViewModel")
            showGeneralError()
            return
        }
        val toolIndex = state.selectedToolIndex
        // Index 3 maps straight to the color picker without reading the tools list; any other
        // index, for example 0, takes state.tools[0].type and throws if the index is out of range.
        val tool = if (toolIndex == 3) EditorToolType.Colorpicker else state.tools[toolIndex].type
        analytics.track(ImageSharedEvent(tool, state.outputOptions.selected.label))
        emitEffect(ShareSucceeded())
        // The success effect is sent before the store records that the save finished.
        store.dispatch(SaveFinished(true))
    }
}
