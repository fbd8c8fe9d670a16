/*
 * Drives the gallery view model, built by the app's graph, through three paths on Robolectric.
 * Photos inserted into a MediaStore provider are listed and one is picked. An Unsplash photo
 * served by the backend stub is listed through paging and fetched into the image cache. The read
 * permission is requested and answered through a real ComponentActivity. Each test keeps the view
 * model's state flow collected on the view model's scope, starts loadPicker there, and polls the
 * main looper until the awaited state appears. The graph, view model, launcher bridge and cache
 * are lazy, so they are built on a test's first use, after the @Before set-up.
 */
package app.gallery

import app.testing.clearFileProviderCache
import app.testing.awaitMainLooper
import app.testing.appGraph
import app.testing.startFirebase
import app.testing.graphViewModel
import analytics.AnalyticsEventFlow
import android.app.Application
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import app.analytics.events2.ClientQueueManager
import app.analytics.events2.MediaPopupPressed
import app.analytics.events2.PermissionsRequest
import app.result.LauncherRegistrar
import app.style.NoPermissionState
import app.style.PermissionRequested
import com.google.common.collect.ImmutableSet
import org.junit.Assert.assertTrue
import android.content.ContentValues
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.AnalyticsEvent
import app.backend.BackendStub
import app.context.StoragePermissions
import app.files.image.BySourceUrl
import app.imagecache.FindCacheEntryCoroutine
import app.imagecache.ImageCacheFiles
import app.media10.MediaListCacheTest.TestMediaStore
import app.result.ResultLauncherBridge
import app.search.ItemSelection
import app.style.LoadedState as GalleryLoadedState
import app.style.SelectItem
import app.unsplash.model.UnsplashPhoto
import app.unsplash.resources.UnsplashApi
import java.time.Duration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import android.app.Activity
import android.content.Intent

/** The media picker over the device's MediaStore: the gallery lists its photos, a picked one is handed on. */
@RunWith(RobolectricTestRunner::class)
class GalleryPickerTest {
    /**
     * The stub's URL becomes the Unsplash API's address in the set-up; the second test's six
     * photos come from it.
     */
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /** The graph's analytics reach Firebase, which the app starts at its start. */
    private val graph by lazy { startFirebase(app); appGraph() }
    /**
     * Filled by the coroutine started with the view model and read by the awaits of the permission
     * test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Attached to the activity in the permission test, so the gallery's permission request reaches
     * that activity.
     */
    private val permissions by lazy { graph.permissionLauncher.get() as ResultLauncherBridge }

    /** Made by the app's graph as MainActivity's factory makes it; the graph's analytics flow recorded. */
    private val viewModel by lazy {
        // The first use of viewModel also builds the graph and starts Firebase through the lazy
        // graph.
        graphViewModel(graph, GalleryViewModel::class).also { viewModel ->
            viewModel.viewModelScope.launch { (graph.analyticsC.get() as AnalyticsEventFlow).collect { tracked += it } }
        }
    }
    /**
     * Searched by source URL to find the file of the Unsplash photo that the pick fetched.
     */
    private val cache by lazy { graph.imageCacheFiles.get() as ImageCacheFiles }

    /** The Unsplash stand-in; FileProvider's folders of an earlier test's data folder forgotten (StickersPickerTest). */
    @Before
    fun pointAtTheStandIn() {
        System.setProperty(UnsplashApi.PROPERTY, backend.url)
        clearFileProviderCache()
    }

    @After
    fun clear() {
        // Cleared so later tests in the same process do not reach this test's stub.
        System.clearProperty(UnsplashApi.PROPERTY)
        clearFileProviderCache()
    }

    /** Runs the main looper, its clock 10 ms on each time (the Unsplash search waits 1 s for typing), until [done] holds. */
    private fun await(done: () -> Boolean) = awaitMainLooper(300, Duration.ofMillis(10), done)

    /**
     * Answers [request] with [result] for each permission as the system does (Activity's dispatchRequestPermissionsResult),
     * which also ends the activity's pending request: a request made while one is pending is answered empty at once.
     */
    private fun answer(activity: ComponentActivity, request: ShadowActivity.PermissionsRequest, result: Int) {
        // The same result is given for every requested permission, and the names are passed in the
        // order they were requested.
        val data = Intent()
            .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
            .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result })
        // The method is not public on Activity, so it is called by reflection with its exact
        // parameter types: a primitive int and an Intent.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, activity, "dispatchRequestPermissionsResult",
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode),
            ReflectionHelpers.ClassParameter.from(Intent::class.java, data))
    }

    /**
     * MediaStore keeps DATE_MODIFIED in seconds and DATE_TAKEN in milliseconds, hence the factor
     * of 1000. Both photos share one bucket, so they fall in a single directory.
     */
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
        // Registers TestMediaStore under the MediaStore authority, so the resolver's inserts and
        // the gallery's queries go to it.
        Robolectric.buildContentProvider(TestMediaStore::class.java).create(MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("beach.jpg", 100))
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("party.jpg", 300))
        // With the read permission already granted, the gallery lists the photos at once instead
        // of showing NoPermissionState.
        shadowOf(app).grantPermissions(*StoragePermissions.readMediaPermissions.toTypedArray())

        var picked: MediaPickResult? = null
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch {
            loadPicker(viewModel, PickerContext.MediaButton, false, true, false, false) { picked = it }
        }
        await { ((viewModel.stateFlow().value as? LoadedState)?.gallery is GalleryLoadedState) }
        val gallery = (viewModel.stateFlow().value as LoadedState).gallery as GalleryLoadedState
        val photos = gallery.directories.selectedItem.galleryItems
        // party.jpg, with the later dates (300 against 100), comes first.
        assertEquals(listOf("party.jpg", "beach.jpg"), photos.map { it.name })

        // photos[1] is beach.jpg, the first row inserted, which the expected URI names with id 1.
        gallery.sink(SelectItem(photos[1]))
        await { picked != null }
        assertEquals(MediaPickResult("content://media/external/images/media/1", 0, false), picked)
    }

    @Test
    fun anUnsplashPhotoIsListedThenFetchedIntoTheImageCacheAndHandedOn() {
        var picked: MediaPickResult? = null
        // Only the presenter's snapshot, size and indexing are used, so its paging events are
        // ignored.
        val shown = object : PagingDataPresenter<UnsplashPhoto>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UnsplashPhoto>) {}
        }
        viewModel.viewModelScope.launch {
            // distinctUntilChanged keeps each PagingData from being collected again on every state
            // emission. collectLatest drops the old collection when new data arrives.
            viewModel.stateFlow().mapNotNull { (it as? LoadedState)?.unsplash?.data }.distinctUntilChanged()
                .collectLatest { data -> data.collectLatest { shown.collectFrom(it) } }
        }
        viewModel.viewModelScope.launch {
            loadPicker(viewModel, PickerContext.MediaButton, false, true, true, false) { picked = it }
        }
        // Six items is the whole page the stub answers with.
        await { shown.size == 6 }
        assertEquals(listOf("ph-1", "ph-2", "ph-3", "ph-4", "ph-5", "ph-6"), shown.snapshot().items.map { it.id })

        (viewModel.stateFlow().value as LoadedState).unsplash.sink(ItemSelection(shown[2]!!))
        await { picked != null }
        // The !! fails the test if no cache entry exists for the picked photo's regular URL.
        val entry = runBlocking { FindCacheEntryCoroutine(cache, BySourceUrl(shown[2]!!.urls.regular!!)).run() }!!
        assertEquals(MediaPickResult(entry.uri, 0, false), picked)
        assertEquals("\u0089PNG", String(entry.file.readBytes().copyOf(4), Charsets.ISO_8859_1))
    }

    /** Without the read permission the gallery asks for it through the activity's result launcher, again once refused, then lists the photos. */
    @Test
    fun theGalleryAsksForTheReadPermissionThenListsThePhotos() {
        Robolectric.buildContentProvider(TestMediaStore::class.java).create(MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo("beach.jpg", 100))
        // The activity is only created here. The registrar is attached before start, because
        // androidx allows result launchers to be registered only on a lifecycle owner that has not
        // yet started.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()
        LauncherRegistrar(ImmutableSet.of(permissions)).attach(activity.get())
        activity.start().resume()
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { loadPicker(viewModel, PickerContext.MediaButton, false, true, false, false) {} }
        // With no permission granted, the gallery settles on NoPermissionState.
        await { (viewModel.stateFlow().value as? LoadedState)?.gallery is NoPermissionState }

        // lastRequestedPermission keeps the previous request, so only a request object that is not
        // the same instance (!==) counts as a new request.
        val ask = {
            val before = shadowOf(activity.get()).lastRequestedPermission
            ((viewModel.stateFlow().value as LoadedState).gallery as NoPermissionState).sink(PermissionRequested)
            await { shadowOf(activity.get()).lastRequestedPermission.let { it != null && it !== before } }
            shadowOf(activity.get()).lastRequestedPermission
        }
        // Refused: the refusal is reported and the gallery goes on asking.
        val refused = ask()
        // The refusal also ends the pending request, so the next ask is not answered empty.
        answer(activity.get(), refused, android.content.pm.PackageManager.PERMISSION_DENIED)
        await { MediaPopupPressed(ClientQueueManager.NotGranted) in tracked }
        assertTrue((viewModel.stateFlow().value as LoadedState).gallery is NoPermissionState)

        val asked = ask()
        assertEquals(StoragePermissions.readMediaPermissions.toList(), asked.requestedPermissions.toList())
        // The grant is made in the shadow application before the result is delivered, so any later
        // check of the permission sees it granted.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        answer(activity.get(), asked, android.content.pm.PackageManager.PERMISSION_GRANTED)
        // Only beach.jpg was inserted, so the listing holds one photo.
        await { ((viewModel.stateFlow().value as LoadedState).gallery as? GalleryLoadedState)?.directories?.selectedItem?.galleryItems?.size == 1 }
        assertTrue(PermissionsRequest in tracked && MediaPopupPressed(ClientQueueManager.Granted) in tracked)
        activity.destroy()
    }
}
