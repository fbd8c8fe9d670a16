/*
 * Drives the export screen for BaseViewModel: it reads the template id from saved state, builds
 * the UI state from sources made by one event mapper, and hands its mapper, state, action mapper,
 * shared actions and share function over through overridden getters. exportFile shares a media
 * file through its provider URI and reports success only for ShareSuccess. Clearing the view model
 * removes the export folder and closes the EGL context.
 */
package com.landetia.android.app.presentation.screens.export

import analytics.Analytics

import androidx.lifecycle.SavedStateHandle

import base.BaseViewModel

import config.AppConfigRepository

import egl.EglDefaults
import egl.SharedEGLContextManager

import exporting.ExportManager
import exporting.StaticSource
import exporting.VideoSource

import exportstate.DefaultShareHandler
import exportstate.ExportStarted
import exportstate.NoTemplateId
import exportstate.OnTemplateIdProvided
import exportstate.ShareHandler

import files.FileProvider
import files.TempFilesManager

import filesimpl.DefaultFileProvider
import filesimpl.DefaultTempFilesManager

import fileutils.FileUtils

import flows.FlowUtils

import functions.ShareFunction

import java.io.File

import kotlin.jvm.internal.r_2

import kotlinx.coroutines.CoroutineScope

import mvi.ActionHandler
import mvi.MutableUiStateFlow
import mvi.UiStateSource

import preview.PreviewRepository

import results.ShareSuccess

import share.ShareInfo
import share.ShareManager

import sources.fileNameWithoutExtension

import templates.DefaultTemplatesRepository
import templates.TemplatesRepository

internal class ExportViewModel(
  savedStateHandle: SavedStateHandle,
  private val shareManager: ShareManager,
  private val fileProvider: FileProvider,
  private val exportManager: ExportManager,
  private val tempFilesManager: TempFilesManager,
  templatesRepository: DefaultTemplatesRepository,
  private val analytics: Analytics,
  private val previewRepository: PreviewRepository,
  private val appConfigRepository: AppConfigRepository,
  private val appCoroutineScope: CoroutineScope,
  sharedEGLContextManager: SharedEGLContextManager,
) : BaseViewModel<ExportState>() {

  /**
   * Stored under the TemplatesRepository interface, although the constructor takes the concrete
   * DefaultTemplatesRepository.
   */
  private val templatesRepository: TemplatesRepository = templatesRepository

  /**
   * Null when saved state has no templateId, which seeds the state with NoTemplateId instead.
   */
  private val templateId: String? = savedStateHandle["templateId"]
  private val context: String? = savedStateHandle["context"]

  init {
    EglDefaults.value
  }

  /**
   * Initializers and init blocks run top to bottom, so EglDefaults.value is read before this
   * context is created; it is closed in onCleared.
   */
  private val eglContext = r_2.A0(sharedEGLContextManager, "StoryMaker")

  /**
   * Wraps an export event with the templates and preview repositories into an ExportStateSource.
   */
  private val templateIdMapper = FlowUtils.mapper { event: ExportEvent ->
    ExportStateSource(event, templatesRepository, previewRepository)
  }

  /**
   * Each of the three action types is accepted and does nothing here.
   */
  private val sharedActions = ActionHandler { action ->
    when (action) {
      is OnNewSessionRequested -> {}
      is Action.OnShareExportActionClicked -> Unit
      is Action.OnBackPressed -> Unit
    }
  }

  /**
   * Built from two sources made by the same mapper: one for the template id or its absence, and
   * one for ExportStarted.
   */
  private val uiState: MutableUiStateFlow = FlowUtils.uiStateFlow(
    templateIdMapper(
      when {
        // templateId is a read-only property, so the null check smart-casts it to String for
        // OnTemplateIdProvided.
        templateId != null -> OnTemplateIdProvided(templateId)
        else -> NoTemplateId
      }
    ),
    templateIdMapper(ExportStarted),
  )

  private val shareHandler: ShareHandler = DefaultShareHandler

  /**
   * Maps each Action to the object of the same name, copying type and snapchatLogin for share
   * clicks; as an expression this when must cover every Action subtype.
   */
  private val actionMapper = { action: Action ->
    when (action) {
      is OnBackPressed -> OnBackPressed
      is OnShareExportActionClicked -> OnShareExportActionClicked(
        type = action.type,
        snapchatLogin = action.snapchatLogin,
      )

      is OnNewSessionRequested -> OnNewSessionRequested
    }
  }

  override fun getTemplateIdMapper() = templateIdMapper

  override fun getState(): UiStateSource = uiState

  override fun getActionMapper() = actionMapper

  override fun getSharedActions(): ActionHandler = sharedActions

  override fun getShareFunction(): ShareFunction = shareHandler

  /**
   * Resolves the file to a provider URI, then shares it with its base name and a video flag that
   * is true only for a VideoSource.
   */
  private suspend fun exportFile(source: StaticSource, media: File, share: ShareFunction): Boolean {
    val fileUri: String = (fileProvider as DefaultFileProvider).getUri(media)

    val success = share(
      shareManager,
      ShareInfo(
        filePath = fileUri,
        fileNameWithoutExtension = source.fileNameWithoutExtension(),
        isVideo = source is VideoSource,
        file = media,
      )
    )

    // Any other result type gives false.
    return success is ShareSuccess
  }

  override fun onCleared() {
    super.onCleared()

    val tempFilesManager = tempFilesManager as DefaultTempFilesManager
    // mkdir returns false without error when the folder already exists; the folder under filesDir
    // is then handed to FileUtils.deleteRecursively.
    val exportDir = File(tempFilesManager.context.filesDir, "export")
    exportDir.mkdir()
    FileUtils.deleteRecursively(exportDir)

    // Closed last, after the base cleanup and the file removal.
    eglContext.close()
  }
}
