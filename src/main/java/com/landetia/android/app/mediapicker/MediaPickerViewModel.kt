/*
 * Wires the media picker into BaseViewModel, with MediaPickerDefaultState as the starting state
 * and MediaPickerReducer for actions. It builds a gallery-backed MediaSource and a PhotoSource
 * from the photo and search factories. Two suspend helpers resolve Unsplash URLs. One loads a
 * preview through ImageLoader and reports a view event when it loads. The other asks DownloadPhoto
 * for a download URL and logs and swallows failures.
 */
package com.landetia.android.app.mediapicker

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import camera.CameraManager
import gallery.GalleryRepository
import handlers.handlerOf
import imageloading.ImageLoadRequest
import imageloading.ImageLoader
import launchers.MultiplePermissionsLauncher
import logging.Logger
import mediapickerstate.MediaPickerDefaultState
import mediapickerstate.MediaPickerReducer
import mediapickerstate.MediaPickerState
import mediapickerstate.PhotoSource
import mediasource.MediaSource
import mvi.BaseViewModel
import permissions.PermissionManager
import photomodels.UnsplashMediaItem
import photos.DownloadPhoto
import photos.PhotoFactory
import photos.SearchFactory

class MediaPickerViewModel(
  photoFactory: PhotoFactory,
  searchFactory: SearchFactory,
  private val downloadPhoto: DownloadPhoto,
  private val analytics: Analytics,
  private val galleryRepository: GalleryRepository,
  private val imageLoader: ImageLoader,
  private val cameraManager: CameraManager,
  private val multiplePermissionsLauncher: MultiplePermissionsLauncher,
  private val permissionManager: PermissionManager,
) : BaseViewModel<MediaPickerState, MediaPickerAction>() {

  private val mediaSource = MediaSource(galleryRepository)
  /**
   * Receives viewModelScope, so any work it launches there ends when the view model is cleared.
   */
  private val photoSource = PhotoSource(
    viewModelScope,
    photoFactory,
    searchFactory
  )

  override val reducer = MediaPickerReducer
  override val initialState: MediaPickerState = MediaPickerDefaultState
  override val actionHandler = handlerOf { _: MediaPickerAction -> }

  /**
   * Returns null when smallUrl, regularUrl and fullUrl are all null, or when the load gives no
   * result. Example: a source with only fullUrl set loads that fullUrl.
   */
  private suspend fun fetchImageUrl(mediaItem: UnsplashMediaItem): String? {
    val source = mediaItem.source
    // Use the first URL the source provides.
    val url = source.smallUrl ?: source.regularUrl ?: source.fullUrl ?: return null
    // The Unsplash view event is tied to onImageLoaded, so it is reported only once the image has
    // loaded.
    val result = imageLoader.load(
      ImageLoadRequest(
        url = url,
        onImageLoaded = { mediaItem.onUnsplashTrackViewEvent() },
      )
    ).get()
    return result?.url
  }

  /**
   * Any Exception from download is logged and becomes null. A caller can't tell a failure apart
   * from a null URL.
   */
  private suspend fun fetchUnsplashDownloadUrl(id: String): String? {
    return try {
      downloadPhoto.download(id)
    } catch (e: Exception) {
      Logger.error("Failed fetching Unsplash download image URL:", "MediaPickerViewModel", e)
      null
    }
  }
}
