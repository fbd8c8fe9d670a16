package app.editor5

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.mutableStateOf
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
import app.media13.StickerMediaType
import app.onboarding.AnalyzingScreenTest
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The editor opens its sticker panel (a Sticker request shown by StoriesMakerComposables.EditorItem): the
 * backend stand-in's categories are listed, a category is chosen, and the sticker tapped in it lands in the
 * open story as a layer, after which the panel's sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class EditorStickerPanelTest {
    @get:Rule
    val backend = BackendStub()

    /** The picked sticker's content uri is the image cache's (FileProvider keeps folders per JVM). */
    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    @Test
    fun aStickerTappedInTheEditorsPanelLandsAsALayer() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val graph = appGraph()
        val editor = graphViewModel(graph, EditorViewModel2::class)
        awaitMainLooper(500) { editor.repository != null }
        val story = editor.repository!!
        val layers = story.scene.value.layers.size

        // The panel's view model comes from the activity's component, the app graph's (as MainActivity's).
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val activity = host.get()
        val sheet = EditorViewModel(activity.lifecycleScope, Density(1f))
        sheet.updateState(Sticker(MediaEventHandler(editor.analytics, mutableStateOf({ it: Any? -> editor.sendEvent(it as EditorEvent) }), 1)))
        activity.setContent {
            // Nested as MainActivity's content nests the screens (ContentLambda2).
            CompositionLocalProvider(LocalAnalyticsHandler provides editor.analytics) {
                DialogHost {
                    val content: @Composable () -> Unit = { sheet.state.value?.let { StoriesMakerComposables.EditorItem(it, sheet) } }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                }
            }
        }
        // Laid out first, as Compose's test rule does before it reads the tree.
        fun nodes() = activity.window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        fun tap(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action!!.invoke()
        // Tappable cells without a label: the open category's stickers (or shapes).
        fun cells() = nodes().filter { SemanticsActions.OnClick in it.config && text(it).isEmpty() }

        try {
            fun picker() = ViewModelProvider(activity)[StickersPickerViewModel::class.java]
            awaitMainLooper(500) { nodes().isNotEmpty() && (picker().stateFlow().value as State).status == LoadStatus.LOADED }
            // Once loaded, the row lists the served categories (and Shapes).
            awaitMainLooper(100) { nodes().any { text(it) == "Nature" } }
            // The first category is Shapes; the stand-in's Nature has one sticker.
            tap(nodes().first { text(it) == "Nature" })
            awaitMainLooper(300, Duration.ofMillis(20)) { cells().size == 1 }
            tap(cells().single())

            awaitMainLooper(500) { story.scene.value.layers.size == layers + 1 }
            val added = story.scene.value.layers.last().mediaItem.type as StickerMediaType
            assertEquals("Nature", added.category)
            // The pick closes the panel's sheet, and its request is cleared.
            awaitMainLooper(300) { sheet.state.value == null }
        } finally {
            host.pause().stop().destroy()
        }
    }
}
