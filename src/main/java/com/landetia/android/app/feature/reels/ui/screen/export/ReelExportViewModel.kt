/*
 * Drives the reel export screen. The "id" navigation argument becomes a ReelId, or NoReelId, and
 * is passed to the effect handler, whose output is the screen state; ExportReducer and
 * ExportInitialState supply the state rules. An EGL resource is obtained from the
 * SharedEGLContextManager at construction and closed in onCleared, after the temporary export
 * directory has been emptied, so its lifetime matches the ViewModel's.
 */
package com.landetia.android.app.feature.reels.ui.screen.export

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import browser.BrowserManager
import effects.effectHandlerOf
import egl.SharedEGLContextManager
import export.ExportManager
import files.FileProvider
import files.TempFilesManager
import fileutils.cleanDirectory
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.r_2
import launcher.MultiplePermissionsLauncher
import mvi.BaseViewModel
import preview.PreviewRepository
import reelexport.ExportEffectHandler
import reelexport.ExportInitialState
import reelexport.ExportReducer
import reelexport.ExportUiState
import reelexport.NoReelId
import reelexport.ReelId
import reels.ReelRepository
import reels.ReelTemplatesRepository
import reels.ReelsPreviewRepository
import reelsconfig.ReelsConfigRepository
import share.ShareManager
import stateflow.StateFlow2
import tempfiles.TempFilesManagerImpl
import viewer.ViewerAppFactory

internal class ReelExportViewModel(
    savedStateHandle: SavedStateHandle,
    private val exportManager: ExportManager,
    private val tempFilesManager: TempFilesManager,
    private val shareManager: ShareManager,
    private val fileProvider: FileProvider,
    private val multiplePermissionsLauncher: MultiplePermissionsLauncher,
    private val reelRepository: ReelRepository,
    private val browserManager: BrowserManager,
    private val reelTemplatesRepository: ReelTemplatesRepository,
    private val reelsPreviewRepository: ReelsPreviewRepository,
    private val reelsConfigRepository: ReelsConfigRepository,
    private val analytics: Analytics,
    sharedEGLContextManager: SharedEGLContextManager,
    private val viewerAppFactory: ViewerAppFactory,
    private val previewRepository: PreviewRepository
) : BaseViewModel() {
    private val sharedEGLContext = r_2.A0(sharedEGLContextManager, "ReelsMaker")

    override val initialState: ExportUiState = ExportInitialState

    override val reducer = ExportReducer

    override val effectHandler = effectHandlerOf(ExportEffectHandler(this, savedStateHandle))

    /**
     * An absent "id" key yields NoReelId, but a present and malformed string makes UUID.fromString
     * throw IllegalArgumentException and fails construction: "not-a-uuid" throws, while null falls
     * back to NoReelId.
     */
    override val stateFlow: StateFlow2 = effectHandler(
        savedStateHandle.get<String>("id")?.let { UUID.fromString(it) }?.let { ReelId(it) } ?: NoReelId
    )

    override fun onCleared() {
        super.onCleared()
        // The export path comes from the concrete TempFilesManagerImpl's context, so this cast
        // requires that implementation, and any other TempFilesManager makes it throw
        // ClassCastException.
        val tempFiles = tempFilesManager as TempFilesManagerImpl
        val exportDir = File(tempFiles.context.filesDir, "export")
        // Creates filesDir/export if it is missing; when it already exists, mkdir just returns
        // false and changes nothing, so repeated clears are fine.
        exportDir.mkdir()
        exportDir.cleanDirectory()
        // Closed last, after super.onCleared and the directory cleanup, so the shared context
        // stays open while those steps run.
        sharedEGLContext.close()
    }
}
