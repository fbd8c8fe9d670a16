package app.editor.action2

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.connectivity.awaitReady
import app.datatypes.Resolution
import app.network.http.BackendSettings
import app.result.LauncherRegistrar
import app.result.ResultLauncherBridge
import app.testing.amplitudeEvents
import app.testing.appGraph
import app.testing.type
import app.testing.awaitMainLooper
import app.testing.forgetTheSubscriptionAndTheUser
import app.testing.graphViewModel
import app.testing.startFirebase
import app.testing.storeListsARenewingPurchase
import app.subscriptions2.StoryAccess
import app.subscriptions2.SubscriptionsManager
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.google.common.collect.ImmutableSet
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The remove-background editor, made by the app's graph (FeatureFactory 21) for the photo the intro picked. */
@RunWith(RobolectricTestRunner::class)
class RemoveBgEditorTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val graph by lazy { startFirebase(app); appGraph() }
    private lateinit var viewModel: RemoveBgEditorViewModel
    private val signals = mutableListOf<Any?>()
    private val state get() = viewModel.state.value as RemoveBgEditorState

    /** The cutout's connection check samples the probe's answers on the main looper's clock, which moves on. */
    private fun await(done: () -> Boolean) = awaitMainLooper(2000, Duration.ofMillis(5), done = done)

    /**
     * The cutout's connection check gives one second; the JVM's first check takes longer, so it is
     * made once first, as the app's untimed callers do (the graph's watch runs on the main looper).
     */
    private fun warmUp() {
        val ready = CoroutineScope(Dispatchers.IO).async { graph.createNetworkManager().awaitReady() }
        awaitMainLooper(1000) { ready.isCompleted }
    }

    /** The editor on a new photo; [beforeStart] runs once it is made, before its store starts (on first use). */
    private fun openEditor(beforeStart: () -> Unit = {}) {
        val photo = File(app.cacheDir, "photo.png")
            .also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
            .let { Uri.fromFile(it).toString() }
        viewModel = graphViewModel(graph, RemoveBgEditorViewModel::class, bundleOf("photo_uri" to photo))
        beforeStart()
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
    }

    @After
    fun stop() {
        (graph.scope.get() as CoroutineScope).cancel()
        forgetTheSubscriptionAndTheUser()
    }

    @Test
    fun thePhotosCutoutIsShownAndSavingItOnThePremiumBackgroundAsksForTheSubscription() {
        warmUp()
        openEditor()

        // The cutout comes back from the backend's stand-in (the photo itself) on the transparent background.
        await { state.readyToEdit && state.initialImage.resolution != null }
        assertEquals(Resolution(400, 300), state.initialImage.resolution)
        val scene = state.scene!!
        assertEquals(state.cutoutUri, scene.imageUri)
        assertEquals(Resolution(400, 300), scene.resolution)
        amplitudeEvents(backend) { events -> events.any { it.type == "remove bg completed" } }

        // Without a subscription that background isn't exported: the paywall opens and the scene
        // waits at the selected format's size.
        state.sink(SavePhoto2(scene, scene.resolution))
        await { signals.isNotEmpty() && !state.isExportInProgress }
        assertEquals(listOf(OpenPaywall), signals)
        assertEquals(Resolution(1080, 1080), state.scene!!.resolution)
    }

    @Test
    fun aFailedCutoutShowsTheErrorAndItsRetryBringsTheCutout() {
        warmUp()
        // The service is gone once the editor's connection watch has been made on it.
        openEditor { System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1") }
        await { state.retry }
        assertEquals(listOf(ShowError(R.string.general_error)), signals)
        assertNull(state.cutoutUri)

        System.setProperty(BackendSettings.PROPERTY, backend.url)
        state.sink(RetryAnalysis)
        await { state.readyToEdit }
        assertEquals(false, state.retry)
    }

    @Test
    fun offlineTheCutoutShowsTheNetworkError() {
        // No backend answers the editor's connection check: the cutout is not sent, and the user is told why.
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
        openEditor()
        await { state.retry }
        assertEquals(listOf(ShowError(R.string.remove_background_network_error)), signals)
    }

    @Test
    fun aSubscribersSaveBuildsTheSceneSessionAndAFailedRenderShowsTheError() {
        warmUp()
        storeListsARenewingPurchase()
        val access = graph.subscriptionManager.get() as SubscriptionsManager
        await { runBlocking { access.hasSubscription(StoryAccess) } }
        // The save asks for the storage permissions through the activity's result launcher.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create()
        LauncherRegistrar(ImmutableSet.of(graph.permissionLauncher.get() as ResultLauncherBridge)).attach(activity.get())
        activity.start().resume()
        openEditor()
        await { state.readyToEdit && state.initialImage.resolution != null }
        val scene = state.scene!!

        // No paywall: the export builds the scene session (DispatchingLambda2 17, SceneFactory) and
        // renders it; Robolectric has no EGL display, so the render fails and the error is shown.
        state.sink(SavePhoto2(scene, scene.resolution))
        await { signals.isNotEmpty() && !state.isExportInProgress }
        assertEquals(listOf(ShowError(R.string.general_error)), signals)
        activity.destroy()
    }
}
