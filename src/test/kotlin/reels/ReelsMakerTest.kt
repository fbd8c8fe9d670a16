package reels

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.commands.ReelsMakerController
import app.datatypes.Uri2
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.net.URLEncoder
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import syvolia.SyvoLiaAdapter

/**
 * The reels maker's view model as the graph makes it (FeatureFactory 20) for the media picker's arguments: its
 * first effect (EffectDispatcher kind 9, ReelInitializer) makes a new reel of the template with the picked photo in
 * its one frame, builds its player and controller, and the store shows the loaded reel with its first frame selected.
 * The reel's world holds the audio player store (the audio plug-in, PluginHost kind 2).
 */
@RunWith(RobolectricTestRunner::class)
class ReelsMakerTest {
    @Test
    fun aReelMadeFromPickedMediaShowsTheLoadedState() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val template = "5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02"
        val media = URLEncoder.encode("[{\"path\":\"content://media/external/images/media/1\"}]", "utf-8")
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("template_id" to template, "media" to media, "context" to "main"))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val loaded = maker.stateFlow().value as LoadedState
            assertEquals(UUID.fromString(template), loaded.reel.baseTemplateId)
            assertEquals(listOf(Uri2("content://media/external/images/media/1")), loaded.reel.frames.map { it.media })
            assertNull(loaded.originalReel)
            assertEquals(0u, loaded.selectedSlot)
            assertEquals(loaded.reel.frames.first(), loaded.selectedItem)
            assertNotNull((loaded.app as ReelsMakerController).ecsApp.world.getResource(SyvoLiaAdapter.TYPE))
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }
}
