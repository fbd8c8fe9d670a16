package app.editor5

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.datatypes.MediaScene
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.onboarding.AnalyzingScreenTest
import app.reel.ItemList2Holder
import app.stickers.LoadStatus
import app.stickers.State
import app.stickers.StickersPickerViewModel
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import app.testing.composeRoot
import app.testing.graphViewModel
import app.testing.startFirebase
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The editor opens its sticker panel (a Sticker request shown by StoriesMakerComposables.EditorItem) over the
 * backend stand-in's categories: what is tapped in it (a shape of the first category, or, opened again, a
 * sticker of a chosen one) lands in the open story as a layer, after which the panel's sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class EditorStickerPanelTest {
    @get:Rule
    val backend = BackendStub()

    private lateinit var host: ActivityController<AnalyzingScreenTest.Host>
    private lateinit var sheet: EditorViewModel
    private lateinit var scene: () -> MediaScene
    private lateinit var request: Sticker

    /** The picked sticker's content uri is the image cache's (FileProvider keeps folders per JVM). */
    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    @After
    fun close() {
        if (::host.isInitialized) host.pause().stop().destroy()
        // The host's last frames run before the looper is reset, or later tests' Compose never recomposes.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /** Opens the panel on the graph's editor, as the editor's request does, once its categories are loaded. */
    private fun openThePanel(): Int {
        startFirebase(ApplicationProvider.getApplicationContext())
        val graph = appGraph()
        val editor = graphViewModel(graph, EditorViewModel2::class)
        awaitMainLooper(500) { editor.repository != null }
        scene = { editor.repository!!.scene.value }
        // The panel's view model comes from the activity's component, the app graph's (as MainActivity's).
        host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val activity = host.get()
        sheet = EditorViewModel(activity.lifecycleScope, Density(1f))
        request = Sticker(MediaEventHandler(editor.analytics, mutableStateOf({ it: Any? -> editor.sendEvent(it as EditorEvent) }), 1))
        sheet.updateState(request)
        activity.setContent {
            // Nested as MainActivity's content nests the screens (ContentLambda2).
            CompositionLocalProvider(LocalAnalyticsHandler provides editor.analytics) {
                DialogHost {
                    val content: @Composable () -> Unit = { sheet.state.value?.let { StoriesMakerComposables.EditorItem(it, sheet) } }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                }
            }
        }
        fun picker() = ViewModelProvider(activity)[StickersPickerViewModel::class.java]
        // The clock moves on, so a load that fails for want of a network is retried (a second later).
        awaitMainLooper(500, Duration.ofMillis(20)) { nodes().isNotEmpty() && (picker().stateFlow().value as State).status == LoadStatus.LOADED }
        return scene().layers.size
    }

    // Laid out first, as Compose's test rule does before it reads the tree.
    private fun nodes() =
        host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
    private fun tap(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action!!.invoke()
    /** Tappable cells without a label: the open category's stickers, or the shapes. */
    private fun cells() = nodes().filter { SemanticsActions.OnClick in it.config && text(it).isEmpty() }

    /** The pick lands as the story's new top layer and closes the panel's sheet (its request cleared). */
    private fun added(layers: Int): Any {
        awaitMainLooper(500) { scene().layers.size == layers + 1 }
        awaitMainLooper(300) { sheet.state.value == null }
        return scene().layers.last().mediaItem.type
    }

    @Test
    fun aShapeOrAStickerTappedInThePanelLandsAsALayer() {
        var layers = openThePanel()
        // The first category is Shapes.
        awaitMainLooper(100) { cells().size == ItemList2Holder.items.size }
        tap(cells()[1])
        assertEquals(ShapeMediaType(ItemList2Holder.items[1]), added(layers))

        // Opened again, the row lists the served categories (and Shapes); the stand-in's Nature has one sticker.
        layers = scene().layers.size
        sheet.updateState(request)
        awaitMainLooper(100) { nodes().any { text(it) == "Nature" } }
        tap(nodes().first { text(it) == "Nature" })
        awaitMainLooper(300, Duration.ofMillis(20)) { cells().size == 1 }
        tap(cells().single())
        assertEquals("Nature", (added(layers) as StickerMediaType).category)
    }
}
