package app.gallery

import android.os.Looper
import android.provider.MediaStore
import android.content.ContentValues
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.api.ApiGateway
import app.api.ApiHandle
import app.api.ItemLoader
import app.context.ContextChecker
import app.context.StoragePermissions
import app.export6.DateStamp
import app.export6.ExportFileCreator
import app.export6.FileUriResolver
import app.frames.ImageDownloader
import app.imagecache.ImageCacheConfigStore
import app.imagecache.ImageCacheFiles
import app.media10.MediaListCache
import app.media10.MediaListCacheTest.TestMediaStore
import app.music.GetMusicResources
import app.network.http.HttpClientProvider
import app.providers.ReportManager
import app.result.ResultContract
import app.result.ResultLauncherBridge
import app.share2.ShareHandler
import app.style.LoadedState as GalleryLoadedState
import app.style.SelectItem
import app.unsplash.resources.UnsplashApi
import camera.CameraCapture
import com.landetia.android.app.AppCore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media picker over the device's MediaStore: the gallery lists its photos, a picked one is handed on. */
@RunWith(RobolectricTestRunner::class)
class GalleryPickerTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val http = HttpClientProvider { config -> HttpClient(OkHttp, config) }
    private val api = UnsplashApi(http)
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val checker = ContextChecker(app)
    private val cache = ImageCacheFiles(
        File(app.filesDir, "unsplash_cache").apply { mkdirs() },
        FileUriResolver(app, "com.landetia.android.app.provider"),
        Dispatchers.IO,
        ImageCacheConfigStore(PreferenceDataStoreFactory.create { File(app.filesDir, "gallery_test.preferences_pb") }, Json),
    )

    /** Built with the arguments FeatureFactory gives view model 11. */
    private val viewModel = GalleryViewModel(
        ApiHandle(api),
        ApiGateway(api),
        ItemLoader(api),
        object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } },
        MediaListCache(GetMusicResources(app, checker)),
        ImageDownloader(cache, http),
        CameraCapture(
            ExportFileCreator(app),
            FileUriResolver(app, "com.landetia.android.app.provider"),
            ResultLauncherBridge(ResultContract(5), "TakePicture"),
            ShareHandler(app, ReportManager(), DateStamp()),
        ),
        ResultLauncherBridge(ResultContract(1), "RequestMultiplePermissions"),
        checker,
    )

    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun photo(name: String, modified: Long) = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/$name")
        put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "DCIM")
        put(MediaStore.MediaColumns.BUCKET_ID, 7)
        put(MediaStore.MediaColumns.DATE_MODIFIED, modified)
        put(MediaStore.MediaColumns.DATE_TAKEN, modified * 1000)
    }

    @Test
    fun theGalleryListsTheDevicePhotosAndHandsOnThePickedOne() {
        Robolectric.buildContentProvider(TestMediaStore::class.java).create(MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("beach.jpg", 100))
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("party.jpg", 300))
        shadowOf(app).grantPermissions(*StoragePermissions.readMediaPermissions.toTypedArray())

        var picked: MediaPickResult? = null
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch {
            loadPicker(viewModel, PickerContext.MediaButton, false, true, false, false) { picked = it }
        }
        await { ((viewModel.stateFlow().value as? LoadedState)?.gallery is GalleryLoadedState) }
        val gallery = (viewModel.stateFlow().value as LoadedState).gallery as GalleryLoadedState
        val photos = gallery.directories.selectedItem.galleryItems
        assertEquals(listOf("party.jpg", "beach.jpg"), photos.map { it.name })

        gallery.sink(SelectItem(photos[1]))
        await { picked != null }
        assertEquals(MediaPickResult("content://media/external/images/media/1", 0, false), picked)
    }
}
