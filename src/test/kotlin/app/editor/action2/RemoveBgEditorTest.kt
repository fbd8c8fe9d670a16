package app.editor.action2

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.connectivity.awaitReady
import app.datatypes.Resolution
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The remove-background editor, made by the app's graph (FeatureFactory 21) for the photo the intro picked. */
@RunWith(RobolectricTestRunner::class)
class RemoveBgEditorTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun thePhotosCutoutIsShownAndSavingItOnThePremiumBackgroundAsksForTheSubscription() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        val photo = File(app.cacheDir, "photo.png")
            .also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
            .let { Uri.fromFile(it).toString() }
        val graph = appGraph()
        try {
            // The cutout's connection check gives one second; the JVM's first check takes longer, so
            // it is made once first, as the app's untimed callers do (the graph's watch runs on the main looper).
            val ready = CoroutineScope(Dispatchers.IO).async { graph.createNetworkManager().awaitReady() }
            awaitMainLooper(1000) { ready.isCompleted }

            val viewModel = graphViewModel(graph, RemoveBgEditorViewModel::class, bundleOf("photo_uri" to photo))
            val signals = mutableListOf<Any?>()
            viewModel.viewModelScope.launch { viewModel.state.collect {} }
            viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
            val state = { viewModel.state.value as RemoveBgEditorState }

            // The cutout comes back from the backend's stand-in (the photo itself) on the transparent background.
            // The cutout's connection check samples the probe's answers on the main looper's clock, which moves on.
            awaitMainLooper(2000, Duration.ofMillis(5)) { state().readyToEdit && state().initialImage.resolution != null }
            assertEquals(Resolution(400, 300), state().initialImage.resolution)
            val scene = state().scene!!
            assertEquals(state().cutoutUri, scene.imageUri)
            assertEquals(Resolution(400, 300), scene.resolution)

            // Without a subscription that background isn't exported: the paywall opens and the scene
            // waits at the selected format's size.
            state().sink(SavePhoto2(scene, scene.resolution))
            awaitMainLooper(300) { signals.isNotEmpty() && !state().isExportInProgress }
            assertEquals(listOf(OpenPaywall), signals)
            assertEquals(Resolution(1080, 1080), state().scene!!.resolution)
        } finally {
            (graph.scope.get() as CoroutineScope).cancel()
        }
    }
}
