package app.editor5

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.media13.Photo
import app.onboarding.AnalyzingScreenTest
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.graphViewModel
import app.testing.startFirebase
import app.testing.storeOneDevicePhoto
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The editor's media button request (a MediaAction shown by StoriesMakerComposables.EditorItem) opens the media
 * picker over the device's photos: the photo tapped in it lands in the open story as a photo layer, and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class EditorMediaPickerTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun aPhotoTappedInThePickerLandsAsAPhotoLayer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startFirebase(app)
        storeOneDevicePhoto(app)
        val editor = graphViewModel(appGraph(), EditorViewModel2::class)
        awaitMainLooper(500) { editor.repository != null }
        val scene = { editor.repository!!.scene.value }
        val layers = scene().layers.size
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        try {
            val activity = host.get()
            val sheet = showMediaSheet(activity, editor)
            val photo = {
                activity.window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
                    .firstOrNull { "beach.jpg" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            }
            // The picker's store runs on the default dispatcher: on a busy machine its first load takes seconds.
            awaitMainLooper(3000, Duration.ofMillis(20)) { photo() != null }
            photo()!!.config[SemanticsActions.OnClick].action!!.invoke()

            awaitMainLooper(3000) { scene().layers.size == layers + 1 }
            assertEquals("content://media/external/images/media/1", (scene().layers.last().mediaItem.type as Photo).uri)
            awaitMainLooper(1000) { sheet.state.value == null }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
