package app.gallery

import app.analytics.events2.Analytics
import app.api.ApiGateway
import app.api.ApiHandle
import app.api.ItemLoader
import app.config2.StateReducers
import app.context.ContextChecker
import app.core5.CloseableScope
import app.datatypes.Uri2
import app.frames.ImageDownloader
import app.functional.Right
import app.media10.MediaListCache
import app.reel.sink.NoopAction
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import app.result.PermissionLauncher
import app.search.ExecuteQueryEvent
import app.search.ItemSelectedEvent
import app.search.UnsplashOpen
import app.style.ActionRequested
import app.style.ItemSelected
import app.style.LoadDirectories
import app.style.RequestPermission
import app.unsplash.model.UnsplashPhoto
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import callback.Callback
import camera.CameraCapture
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import mediasource.MediaSource
import result2.ImageLoaderResult
import result2.Request

/**
 * The media picker's view model: the device gallery ([mediaSource] over [galleryRepository]) and
 * Unsplash photos, the selection, and the picked media handed on through [flow] (DataEvent). The
 * screen's loading signals come out of [events].
 */
class GalleryViewModel internal constructor(
    photoFactory: ApiHandle,
    searchFactory: ApiGateway,
    private val downloadPhoto: ItemLoader,
    val analytics: Analytics,
    internal val galleryRepository: MediaListCache,
    private val imageLoader: ImageDownloader,
    val cameraManager: CameraCapture,
    val multiplePermissionsLauncher: PermissionLauncher,
    val permissionManager: ContextChecker,
) : BaseViewModel() {
    internal val mediaSource = MediaSource(galleryRepository)

    /** The Unsplash photos: the feed for a blank query, else a search. */
    private val photoSource = PhotoPickerViewModel(CloseableScope(viewModelScope.coroutineContext), photoFactory, searchFactory)

    override val effectChannel: Callback = StateReducers(2)

    override val stateMapper: Function1<Any?, Any?> = { sink -> NotLoadedState(sink as Sink) }

    @Suppress("UNCHECKED_CAST")
    override val effectMapper: Function1<Any?, Any?> = { effect ->
        when (effect) {
            is GalleryEffectEvent -> when (val source = effect.effect) {
                LoadDirectories -> RunnableEffect { CheckPermissionCoroutine(this)(it) }
                RequestPermission -> RunnableEffect { RequestPermissionCoroutine(this)(it) }
                ActionRequested -> RunnableEffect { RefreshUriCoroutine(this)(it) }
                is ItemSelected -> RunnableEffect { it(MediaSelectedState(GalleryMedia(source.item))) }
                else -> throw NoWhenBranchMatchedException()
            }
            is UnsplashEffectState -> when (val source = effect.effect) {
                // Each query's photos go to the Unsplash tab as they come, starting with the feed.
                UnsplashOpen -> RunnableEffect { sink ->
                    photoSource.queries.send("")
                    photoSource.state.collect { ForwardDataCoroutine(sink)(it) }
                }
                is ExecuteQueryEvent -> RunnableEffect { photoSource.queries.send(source.query) }
                is ItemSelectedEvent -> RunnableEffect { it(MediaSelectedState(UnsplashItem(source.item))) }
                else -> throw NoWhenBranchMatchedException()
            }
            is ProcessMediaEvent -> RunnableEffect { LoadSourcesCoroutine(effect, this)(it) }
            is ShownState -> RunnableEffect(SendEditorEventAction(effect, this, null) as suspend (Sink) -> Unit)
            // NoopEffect, and MediaSelectedEvent, which nothing runs.
            else -> NoopAction.INSTANCE
        }
    }

    private val picked = Channel<GalleryEvent>(Channel.BUFFERED)

    /** What the picker hands back to the screen that opened it, each once. */
    val flow: Flow<GalleryEvent> = picked.receiveAsFlow()

    suspend fun publish(event: GalleryEvent) = picked.send(event)

    suspend fun emit(signal: Any?) = sendEffect(signal)

    /** Loads the device's photos and videos into the gallery's cache, which the picker's recent items come from. */
    suspend fun loadMedia() = galleryRepository.refresh()

    /** The photo fetched into the image cache (through its Unsplash download link); null if that fails. */
    suspend fun resolveImageUrl(photo: UnsplashPhoto): Uri2? {
        val url = photo.urls.regular ?: photo.urls.full ?: photo.urls.small ?: return null
        val result = imageLoader.load(Request(url, { downloadPhoto.loadItem(photo.id) })) as? Right ?: return null
        return Uri2((result.value as ImageLoaderResult).uri)
    }
}

/** The picker's signals to its screen while picked media is prepared. */
object LoadingStarted

object LoadingFinished

object LoadingFailed
