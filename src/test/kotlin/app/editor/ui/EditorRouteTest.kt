package app.editor.ui

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import app.editor.ShapeBorder
import app.editor.ShapeForeground
import app.editor.menu.OpacityMenuItem
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.compose.ui.semantics.SemanticsProperties.Disabled
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.ViewModelProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.datatypes.MusicAttachment
import app.feed.paging.MusicState
import app.feed.paging.MusicViewModel
import app.music.select.Loaded
import app.egl.source.FromLiftMusic
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import music.LoadedState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.editor5.AddMedia
import app.editor5.CancelEvent
import app.media13.TextMedia
import androidx.compose.ui.text.AnnotatedString
import events.TextAdded
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.media13.ShapeMediaType
import app.media13.StickerMediaType
import app.media13.ApplyAllMode
import app.media13.Background
import app.media13.BackgroundColor
import app.media13.LocalFile
import app.render.material.BackgroundMaterial
import assets.AssetStoreDelegate
import app.testing.aPhotoFile
import app.datatypes.AdjustType
import app.render.material.PhotoMaterial
import app.tags.PhotoLayerTag
import app.markers.MovableMarkerComponent
import kotlinx.collections.immutable.persistentMapOf
import app.media13.Overlay
import app.media13.OverlayColor
import app.media13.OverlayMode
import app.datatypes.Color2
import app.markers.RenderLayersComponent
import app.render.TextureTarget
import camera2.Camera
import overlay.ColorFill
import overlay.OverlayMaterial
import overlay.OverlayRenderer
import app.core.WorldBuilder
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Size
import app.datatypes.Transform
import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionManager
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.datatypes.Resolution
import app.functional.Raised
import app.gif.GifFrameSequence
import kotlin.time.Duration.Companion.milliseconds
import app.render.material.AnimatedStickerMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import app.texture.GifMetadata
import app.texture.TextureSourceConfig
import app.video.ShapeImageAssetConfig
import app.video.ShapeImageMetadata
import app.render.material.ShapeMaterial
import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.ecs.EntityId
import app.datatypes.FontParameters
import app.datatypes.TextParameters
import app.files.DataStoreRepository
import app.info.GlyphInfoComponent
import app.info.TextMeasurementsComponent
import app.render.glyph.RichGlyphMaterial
import app.testing.appGraph
import java.io.File
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import tree.Children
import app.exitdialog.DecodedFrame
import app.cache.IndexCache
import app.coroutines.EffectContext
import app.shader.ShaderType
import app.editor.action.GameSystem
import app.shader.ShaderSpec
import shader.ShaderProgram
import syvolia.StickerRegistryAdapter
import systems.draberex.ClickListener
import arrow.core.Either
import assets.Image
import atlas.StructuredAtlasLayout
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.typeOf
import transform.GlobalTransform
import transform.TransformComponent
import app.reel.ItemList2Holder
import app.editor5.EditorViewModel2
import app.editor5.LoadedState
import app.events3.ChannelRegistry
import app.gesture.TapGestureEvent
import app.dialog.DialogPlugin
import app.media13.Photo
import app.gesture.SelectionState
import app.mesh.Quadrilateral
import app.testing.storeOneDevicePhoto
import math.Vector3
import org.joml.Matrix4f
import org.joml.Vector4f
import app.categories.Template
import app.datatypes.MediaScene
import render.filter.MediaLayerComponent
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.ScreenContext2
import app.analytics.events2.TemplateShown
import app.media11.ResourceHolder
import app.navigation.ChooseAuthRoute
import app.navigation.EditorContext
import app.navigation.EditorRoute
import app.navigation.PreviewRoute
import app.dradelix.DradeLixViewModel
import app.dradelix.ReadyPreviewState
import app.onboarding.AnalyzingScreenTest
import app.templates.UserTemplatesStore
import app.testing.awaitMainLooper
import app.testing.imagesFrom
import app.testing.composeRoot
import app.testing.endAndAwaitEffects
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import app.exitdialog.UpdateStage
import systems.quasania.SystemStage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The editor's route on the app's navigation: the graph's view model opens the route's template and
 * reports it shown from the route's context; back asks to close: Save stores the story and leaves the editor, Exit leaves it unsaved.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class EditorRouteTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    @get:Rule
    val backend = BackendStub()

    @After
    fun clear() = runBlocking { saved.collectValue { persistentListOf() } }

    private val events = mutableListOf<AnalyticsEvent>()
    private val host by lazy { Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup() }
    private lateinit var nav: NavHostController

    private fun showTheGraph() {
        startFirebase(app)
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) { events += event } }) {
                // Inside the dialog host and the system UI's messages, as MainActivity's content (ContentLambda2) has the screens.
                DialogHost {
                    val screens: @Composable () -> Unit = { NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0)) }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, screens), currentComposer, 0)
                }
            }
        }
    }

    @Test
    fun theEditorRouteShowsTheTemplateAndBackClosesItSavedOrNot() {
        showTheGraph()
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute("0c7b9f3e-5d2a-4e1b-8f60-2a9d4c1e7b02", EditorContext.MyProjects).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { events.any { it is TemplateShown } }
            val shown = events.filterIsInstance<TemplateShown>().single()
            assertEquals(ScreenContext2.MyProjects, shown.context)
            // Its canvas shows the story's GL view (C_2.d's TextureView).
            fun android.view.View.glView(): Boolean = this is android.view.TextureView || (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).glView() })
            awaitMainLooper(100, Duration.ofMillis(20)) { host.get().window.decorView.glView() }

            host.get().onBackPressedDispatcher.onBackPressed()
            val save = host.get().getString(R.string.exit_dialog_save_action)
            awaitMainLooper(200, Duration.ofMillis(20)) { dialog().any { text(it) == save } }
            dialog().first { text(it) == save }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(listOf(UUID.fromString("0c7b9f3e-5d2a-4e1b-8f60-2a9d4c1e7b02")), runBlocking { saved.fetchAll() }.map { it.id })

            // A blank story left through Exit is not stored.
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { events.filterIsInstance<TemplateShown>().size == 2 }
            host.get().onBackPressedDispatcher.onBackPressed()
            val exit = host.get().getString(R.string.exit_dialog_exit_action)
            awaitMainLooper(200, Duration.ofMillis(20)) { dialog().any { text(it) == exit } }
            dialog().first { text(it) == exit }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(1, runBlocking { saved.fetchAll() }.size)
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /** The loaded screen's top bar (StoriesMakerComposables.ActionPanel): undo takes an edit back, redo brings it again, done saves the story and closes the editor. */
    @Test
    fun theTopBarUndoesAnEditAndDoneSavesAndCloses() {
        showTheGraph()
        val nodes = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        val button = { label: String -> nodes().first { it.config.getOrNull(ContentDescription)?.contains(label) == true } }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { it.config.getOrNull(ContentDescription)?.contains("Undo") == true } }
            assertEquals(true, Disabled in button("Undo").config)
            val editor = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            val story = editor.repository!!
            val opened = story.scene.value
            editor.commands.trySend(AddMedia(Photo("content://photo/1"), story))
            awaitMainLooper(200, Duration.ofMillis(20)) { Disabled !in button("Undo").config }
            assertEquals(opened.layers.size + 1, story.scene.value.layers.size)
            button("Undo").config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { story.scene.value == opened && Disabled !in button("Redo").config }
            assertEquals(opened, story.scene.value)
            button("Redo").config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { story.scene.value.layers.size == opened.layers.size + 1 }
            assertEquals(Photo("content://photo/1"), story.scene.value.layers.last().mediaItem.type)

            button("done").config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(listOf(story.scene.value.id), runBlocking { saved.fetchAll() }.map { it.id })
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /** The bottom bar's Stickers (StoriesMakerComposables.MakerBottomBar) opens the sticker panel: a shape tapped in it lands as a layer, and as its entity in the story's world, and the panel closes. */
    @Test
    fun theBottomBarOpensTheStickerPanelWhosePickLandsAsALayer() {
        showTheGraph()
        val nodes = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val cells = { nodes().filter { SemanticsActions.OnClick in it.config && text(it).isEmpty() && ContentDescription !in it.config } }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == "Stickers" } }
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            val story = viewModel.repository!!
            val world = viewModel.sceneController!!.ecsApp
            (world.world.getResource(SessionManager.logger) as SessionManager).registerStore(imagesFrom({ it is ShapeImageAssetConfig },
                Image(ShapeImageMetadata(Resolution(300, 200), ItemList2Holder.items[1], 0f), AtomicReference(null), null)))
            val layers = story.scene.value.layers.size
            nodes().first { text(it) == "Stickers" }.config[SemanticsActions.OnClick].action!!.invoke()
            // The first category is Shapes.
            awaitMainLooper(500, Duration.ofMillis(20)) { cells().size == ItemList2Holder.items.size }
            cells()[1].config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(500, Duration.ofMillis(20)) { story.scene.value.layers.size == layers + 1 }
            assertEquals(ShapeMediaType(ItemList2Holder.items[1]), story.scene.value.layers.last().mediaItem.type)
            // The world loads the added layer (a ReloadSceneEvent of it, its kind's loader) as a shape entity.
            val added = story.scene.value.layers.last().id
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract()
                world.world.entityStore.value.any { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.id == added } }
            awaitMainLooper(300, Duration.ofMillis(20)) { cells().isEmpty() }
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /** The bottom bar's Music opens the music picker (the route's MusicViewModel): a track picked from its list, added on its card, is the story's music (its Remove takes it out), saved with it. */
    @Test
    fun theBottomBarsMusicOpensThePickerWhoseAddedTrackIsTheStorysSavedMusicAndRemoveTakesItOut() {
        // The graph's music repository asks the backend stand-in with the device token stored here.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        runBlocking { registerDevice(app, scope) }
        scope.cancel()
        showTheGraph()
        val nodes = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val tap = { label: String -> nodes().first { text(it) == label }.config[SemanticsActions.OnClick].action!!.invoke() }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == "Music" } }
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!
            val picker = ViewModelProvider(nav.currentBackStackEntry!!)[MusicViewModel::class.java]
            val music = { picker.stateFlow().value as MusicState }
            tap("Music")
            awaitMainLooper(300, Duration.ofMillis(100)) { music().liftMusicState is Loaded }
            val (category, tracks) = (music().liftMusicState as Loaded).musicByCategories.entries.last()
            val track = tracks[0]
            // The picker lists the stand-in's tracks by category: the tapped category's tapped track is picked.
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == category.localizedCategory } }
            tap(category.localizedCategory)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == "${track.name}, ${track.artist}" } }
            tap("${track.name}, ${track.artist}")
            // Its file loads (the card plays it); then Add makes it the picker's track in use.
            awaitMainLooper(300, Duration.ofMillis(100)) {
                nodes().any { text(it) == "Add" } && runBlocking { withTimeoutOrNull(500) { (music().selectedTrack as FromLiftMusic).audioState.first { it is LoadedState2 } } } != null
            }
            // One more frame, so the card's Add is composed over the loaded track before it is tapped.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            tap("Add")
            awaitMainLooper(1500, Duration.ofMillis(20)) { story.scene.value.attachments.isNotEmpty() && nodes().none { text(it) == "Add" } }
            val added = story.scene.value.attachments.single() as MusicAttachment
            assertEquals(listOf(track.id, category.category, "lift music"), listOf(added.id, added.category, added.source))
            // Opened again, the card shows the story's track in use: Remove takes the music out, Add puts it back.
            tap("Music")
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == "Remove" } }
            tap("Remove")
            awaitMainLooper(300, Duration.ofMillis(20)) { story.scene.value.attachments.isEmpty() && nodes().none { text(it) == "Remove" } }
            tap("Music")
            // The reopened card's track loads again off the main thread: under load this takes long in wall time too.
            awaitMainLooper(1500, Duration.ofMillis(20)) { nodes().any { text(it) == "Add" } }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            tap("Add")
            // Under load an Add takes long in wall time: each Add waits up to 1500 tries (30 s of looper clock; 300 tries timed out on a loaded machine).
            awaitMainLooper(1500, Duration.ofMillis(20)) { story.scene.value.attachments == listOf(added) }

            nodes().first { it.config.getOrNull(ContentDescription)?.contains("done") == true }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(listOf(added), runBlocking { saved.fetchAll() }.single().scene.attachments)
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /**
     * The bottom bar's Text opens the text dialog (ConfirmTextDialog): the typed text, confirmed, lands as a new text layer
     * (in the font selector's default font) and the dialog closes; the layer joins the story's world as a laid-out text entity.
     */
    @Test
    fun theBottomBarsTextOpensTheTextDialogWhoseTextLandsAsATextLayer() {
        registerTheFont()
        showTheGraph()
        val root = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() } }
        val nodes = { root().semanticsOwner.getAllSemanticsNodes(true) }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val field = { nodes().filter { SemanticsActions.SetText in it.config } }
        val typed = { field().single().config[SemanticsProperties.EditableText].text }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == "Text" } }
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!
            val world = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].sceneController!!.ecsApp
            linkThePrograms(world)
            val layers = story.scene.value.layers.size
            nodes().first { text(it) == "Text" }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { field().isNotEmpty() }
            assertEquals(host.get().getString(R.string.stories_maker_default_text), typed())
            field().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello"))
            awaitMainLooper(100, Duration.ofMillis(20)) { typed() == "Hello" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // The top bar's confirm: the right one of the dialog's two unlabelled buttons.
            val buttons = nodes().filter { SemanticsActions.OnClick in it.config && text(it).isEmpty() && ContentDescription !in it.config &&
                it.boundsInRoot.height < root().view.height / 2 }
            buttons.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { story.scene.value.layers.size == layers + 1 }
            assertEquals("Hello", (story.scene.value.layers.last().mediaItem.type as TextMedia).value)
            awaitMainLooper(100, Duration.ofMillis(20)) { field().isEmpty() }
            assertEquals(true, TextAdded in events)
            val added = story.scene.value.layers.last().id
            awaitMainLooper(200, Duration.ofMillis(20)) {
                world.extract()
                world.world.entityStore.value.any { ((world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer)?.id == added &&
                    world.world.getComponent(it, TextMeasurementsComponent.key) != null }
            }
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /** Saves [scene] as a story, opens it from My projects and runs [check] on its world and the layers of its entities. */
    private fun openTheSavedStory(scene: MediaScene, check: (world: WorldBuilder, layers: () -> List<Layer>) -> Unit) {
        val story = Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", scene, templateVersion = 1)
        runBlocking { saved.collectValue { persistentListOf(story) } }
        showTheGraph()
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(story.id.toString(), EditorContext.MyProjects).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { events.any { it is TemplateShown } }
            val world = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].sceneController!!.ecsApp
            check(world) { world.world.entityStore.value.mapNotNull { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer } }
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /** A saved story opened from My projects: its world's startup loads its layers (SceneReloadSystem's loader) as entities of the world. */
    @Test
    fun theOpenedSavedStorysLayersBecomeEntitiesOfItsWorld() {
        val scene = MediaScene.createDefault()
        openTheSavedStory(scene) { world, layers ->
            // Frames of the world (as its canvas draws them) run the startup's loader and apply the entities it makes.
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); layers().isNotEmpty() }
            assertEquals(scene.layers.map { it.id to it.mediaItem.type }, layers().map { it.id to it.mediaItem.type })
        }
    }

    /** Opens a saved story with [layer] on its background (or, a background, as its background), with [images] as its world's image loader, and checks [layer]'s entity. */
    private fun openTheSavedStoryWith(layer: Layer, images: SessionStore?, check: (world: WorldBuilder, entity: EntityId, loaded: Layer) -> Unit) =
        openTheSavedStory(MediaScene.createDefault().let { it.copy(layers = if (layer.mediaItem.type is Background) persistentListOf(layer) else it.layers.add(layer)) }) { world, layers ->
            images?.let { (world.world.getResource(SessionManager.logger) as SessionManager).registerStore(it) }
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); layers().any { it.id == layer.id } }
            val entity = world.world.entityStore.value.single { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.id == layer.id }
            check(world, entity, layers().single { it.id == layer.id })
        }

    private fun WorldBuilder.materialOf(entity: EntityId) =
        (world.getResource(AssetStore.KEY) as AssetStore).findItem(AppHelpers.unwrapHandleKey((world.getComponent(entity, MaterialHandle.logger) as MaterialHandle).getHandle()))

    /**
     * A saved GIF sticker loads as a sticker entity: its first frame fitted into the layer's size, drawn by the sticker material;
     * its frames play on the world's time (the frame animator, a timed task of the entity, steps the material's frame); faded, it
     * draws so; deleted, it leaves the world; the delete undone, it is back in the world, a new entity of the same layer.
     */
    @Test
    fun theOpenedStorysStickerBecomesAStickerEntity() {
        val sticker = Layer(UUID.randomUUID(), MediaItem(Transform(), Size(300f, 300f), StickerMediaType("file:///stickers/cat.gif", "fun")), LayerLevel(1u))
        // The decoded GIF: two 100 by 50 frames of 100 ms each.
        val gif = Image(GifMetadata(Resolution(200, 50), GifFrameSequence(listOf(100.milliseconds, 100.milliseconds)), listOf(StructuredAtlasLayout(2, 100, 50, 200, 50, 2, 1)), true, null), AtomicReference(null), null)
        openTheSavedStoryWith(sticker, imagesFrom({ it == TextureSourceConfig }, gif)) { world, entity, loaded ->
            assertEquals(MediaItem(Transform(), Size(100f, 50f), sticker.mediaItem.type), loaded.mediaItem)
            // Fitted into 300 by 300: three times the frame.
            assertEquals(3f, (world.world.getComponent(entity, TransformComponent.logger) as TransformComponent).scale.x, 1e-4f)
            assertTrue(world.materialOf(entity) is AnimatedStickerMaterial)
            val frame = { (world.materialOf(entity) as AnimatedStickerMaterial).uniforms.single { it.name == "u_frame_index" }.value }
            // The world's clock moves on with each frame its canvas draws (the time plug-in's system): the frames play, and loop.
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); frame() == 1 }
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); frame() == 0 }
            // Deleted (the selected sticker's CancelEvent), its entity leaves the world by the sticker's remover.
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            viewModel.repository!!.select(sticker.id)
            // Faded (its opacity slider), it draws so.
            runBlocking { viewModel.repository!!.setLineHeight(0.5f, false) }
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); (world.materialOf(entity) as AnimatedStickerMaterial).uniforms.single { it.name == "u_alpha" }.value == 0.5f }
            viewModel.sendEvent(CancelEvent)
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); entity !in world.world.entityStore.value }
            // The top bar's undo puts the layer back in the story, and the world loads it again (its kind's loader).
            val root = host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }
            root.semanticsOwner.getAllSemanticsNodes(true).first { it.config.getOrNull(ContentDescription)?.contains("Undo") == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val back = { world.world.entityStore.value.singleOrNull { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.id == sticker.id } }
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); back() != null }
            assertTrue(world.materialOf(back()!!) is AnimatedStickerMaterial)
        }
    }

    /**
     * A saved shape loads as a shape entity: its outline rasterized at the layer's size, drawn by the shape material in the shape's colours.
     * Moved and scaled (the canvas's drag and pinch on the selected layer), its entity moves and scales with it; undone, back again.
     * Restyled, its material takes the new colour and opacity; its border widened, it is rasterized again.
     */
    @Test
    fun theOpenedStorysShapeBecomesAShapeEntityThatMovesAndIsRestyledWithItsLayer() {
        val type = ShapeMediaType(ItemList2Holder.items[1], ColorFillColor((0xFF00FF00L shl 32).toHmColor()), ColorFillColor((0xFF0000FFL shl 32).toHmColor()), 4f, 0.5f)
        val shape = Layer(UUID.randomUUID(), MediaItem(Transform(), Size(300f, 200f), type), LayerLevel(1u))
        val raster = Image(ShapeImageMetadata(Resolution(300, 200), type.vector, 4f), AtomicReference(null), null)
        openTheSavedStoryWith(shape, imagesFrom({ it == ShapeImageAssetConfig(type.vector, 4f, Size(300f, 200f)) || it == ShapeImageAssetConfig(type.vector, 8f, Size(300f, 200f)) }, raster)) { world, entity, loaded ->
            assertEquals(shape.mediaItem, loaded.mediaItem)
            val material = world.materialOf(entity) as ShapeMaterial
            assertEquals(listOf(0.5f, type.foreground, type.border), listOf(material.alpha, material.fill, material.border))
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            val story = viewModel.repository!!.also { it.select(shape.id) }
            val transform = { (world.world.getComponent(entity, TransformComponent.logger) as TransformComponent).let { listOf(it.position.x, it.position.y, it.scale.x) } }
            val scale = transform()[2]
            runBlocking { story.setTint(Vector4f(0f, 0f, 60f, 20f)); story.setStyle(Vector3(1f, 1f, 2f)) }
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); transform() == listOf(60f, 20f, 2 * scale) }
            // The top bar's undo takes the pinch back, then the drag.
            val undo = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true)
                .first { it.config.getOrNull(ContentDescription)?.contains("Undo") == true }.config[SemanticsActions.OnClick].action!!.invoke() }
            undo()
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); transform() == listOf(60f, 20f, scale) }
            undo()
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); transform() == listOf(0f, 0f, scale) }
            assertEquals(shape.mediaItem.transform, (world.world.getComponent(entity, MediaLayerComponent.LOG) as MediaLayerComponent).layer.mediaItem.transform)
            // Recoloured (the shape's colour) and faded (its opacity slider), it draws with the new colour and opacity.
            val red = ColorFillColor((0xFFFF0000L shl 32).toHmColor())
            runBlocking { story.setTintMode(red, false); story.setBrightness(0.8f, false) }
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); (world.materialOf(entity) as ShapeMaterial).let { it.fill == red && it.alpha == 0.8f } }
            assertEquals(type.copy(foreground = red, opacity = 0.8f), (world.world.getComponent(entity, MediaLayerComponent.LOG) as MediaLayerComponent).layer.mediaItem.type)
            // Its border widened (the border picker's width), it is rasterized again at that width: a new entity of the layer, in its colours.
            runBlocking { story.setSaturation(8f, false) }
            val redrawn = { world.world.entityStore.value.singleOrNull { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.id == shape.id } }
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); redrawn().let { it != null && it != entity } }
            assertEquals(type.copy(foreground = red, opacity = 0.8f, borderWidth = 8f), (world.world.getComponent(redrawn()!!, MediaLayerComponent.LOG) as MediaLayerComponent).layer.mediaItem.type)
            assertEquals(listOf(0.8f, red), (world.materialOf(redrawn()!!) as ShapeMaterial).let { listOf(it.alpha, it.fill) })
        }
    }

    /** The font as the remote assets' sync leaves it (this repository's font file in the storage, and its entry), registered by the graph's font registry (as the app's start has it). */
    private fun registerTheFont(): FontParameters {
        val storage = appGraph().fileRepository.get() as DataStoreRepository
        val path = "fonts/sans_serif/sf_pro_display_black.ttf"
        val file = storage.directory.resolve(path).apply { parentFile.mkdirs(); writeBytes(File("src/main/res/font/app_font.ttf").readBytes()) }
        runBlocking { storage.dataStore.replaceValue(ObsaLinFile(path, AssetMetadata("font/ttf", file.length(), Instant.fromEpochSeconds(0), "e"), file.toURI().toString())) }
        val font = FontParameters("sans_serif", "sf_pro_display_black.ttf")
        val fonts = appGraph().appComponents().registry
        awaitMainLooper(500) { fonts.findFontFile(font) != null }
        return font
    }

    /**
     * The render world's programs, as the program cache holds them once linked: one for each pair of a compiled vertex and
     * fragment shader, put in right before the system that queues the draws (the shaders load on other threads). Linking
     * (q_2.z, a class of the kotlin package, which Robolectric loads outside its sandbox) would call the real GL, which the
     * sandbox lacks.
     */
    private fun linkThePrograms(world: WorldBuilder) {
        val systems = ((world.getSubApp(DecodedFrame.LABEL) as WorldBuilder).schedule.getStage(UpdateStage) as SystemStage).systems
        systems.add(systems.indexOfFirst { it is GameSystem && it.kind == 0 }, object : ClickListener {
            override fun update(context: EffectContext) {
                val shaders = (context.resource(StickerRegistryAdapter.TYPE) as StickerRegistryAdapter).iterator().asSequence().filterIsInstance<ShaderSpec>().toList()
                val programs = (context.resource(IndexCache.typeKey) as IndexCache).byPrimary
                for (vertex in shaders.filter { it.type == ShaderType.VERTEX }) for (fragment in shaders.filter { it.type == ShaderType.FRAGMENT }) {
                    val key = (vertex.shaderId.toLong() shl 32) or (fragment.shaderId.toLong() and 0xffffffffL)
                    if (programs.get(key) == null) programs.set(key, ShaderProgram(3))
                }
            }
        })
    }

    /**
     * A saved text loads as a text entity: laid out by the text processor in the registry's font, measured, one glyph image child each, its size
     * the width it was fitted to. Recoloured and faded, its glyphs draw so; its words changed, it is laid out again; deleted, it leaves the world.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text processor's stand-in measures and draws with Android's own Paint
    fun theOpenedStorysTextBecomesATextEntityLaidOutAndMeasured() {
        val type = TextMedia("Hi there", TextParameters(registerTheFont(), textSize = 40f))
        val text = Layer(UUID.randomUUID(), MediaItem(Transform(), null, type), LayerLevel(1u))
        openTheSavedStory(MediaScene.createDefault().let { it.copy(layers = it.layers.add(text)) }) { world, layers ->
            linkThePrograms(world)
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); layers().any { it.id == text.id } }
            val entity = world.world.entityStore.value.single { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.id == text.id }
            val loaded = layers().single { it.id == text.id }
            val measurements = (world.world.getComponent(entity, TextMeasurementsComponent.key) as TextMeasurementsComponent).textMeasurements
            assertEquals(listOf(8, 1), listOf(measurements.glyphs.size, measurements.textLineCount))
            // Fitted to its content: a tenth wider than its line.
            assertEquals(measurements.lineMetrics.single().width * 1.1f, loaded.mediaItem.size!!.width, 1e-3f)
            assertTrue(measurements.lineMetrics.single().width > 0f)
            val glyphs = (world.world.getComponent(entity, Children.KEY) as Children).children
            assertTrue(glyphs.all { world.materialOf(it) is RichGlyphMaterial })
            // Each glyph child knows its glyph's image (the glyph, as the text stand-in shapes it, is the character).
            assertEquals("Hi there".map { it.code }, glyphs.map { ((world.world.getComponent(it, GlyphInfoComponent.CONFIG) as GlyphInfoComponent).key shr 32).toInt() })
            // Selected, recoloured and faded (the text panel's colour and opacity), its glyphs draw in the new colour and opacity.
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!.also { it.select(text.id) }
            val red = androidx.compose.ui.graphics.Color.Red
            runBlocking { story.setStrokeColor(Color2(red), false); story.setContrast(0.5f, false) }
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); glyphs.all { (world.materialOf(it) as RichGlyphMaterial).let { m -> m.color.vector == red && m.alpha == 0.5f } } }
            // Its words changed (ChangeText), it is laid out again in its entity: the new words' glyphs, in its colour, replace the old ones.
            runBlocking { story.updateText("Hello", text.id) }
            val laidOut = { (world.world.getComponent(entity, Children.KEY) as Children?)?.children.orEmpty() }
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); laidOut().size == 5 }
            assertEquals("Hello".map { it.code }, laidOut().map { ((world.world.getComponent(it, GlyphInfoComponent.CONFIG) as GlyphInfoComponent).key shr 32).toInt() })
            assertTrue(laidOut().all { (world.materialOf(it) as RichGlyphMaterial).color.vector == red })
            assertTrue(glyphs.none { it in world.world.entityStore.value })
            assertEquals(5, (world.world.getComponent(entity, TextMeasurementsComponent.key) as TextMeasurementsComponent).textMeasurements.glyphs.size)
            // Deleted (the selected text's CancelEvent), it leaves the world with its glyphs, their materials released.
            val material = AppHelpers.unwrapHandleKey((world.world.getComponent(laidOut().first(), MaterialHandle.logger) as MaterialHandle).getHandle())
            val last = laidOut()
            ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].sendEvent(CancelEvent)
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); entity !in world.world.entityStore.value }
            assertTrue(last.none { it in world.world.entityStore.value })
            assertNull((world.world.getResource(AssetStore.KEY) as AssetStore).findItem(material))
        }
    }

    /**
     * A tap on the canvas over a loaded text selects it as it does a shape: its entity and glyphs get their drawn state and
     * world transforms from the world's hierarchy (the default plug-in's HierarchyPlugin: SystemDispatch 5 and 6).
     */
    @Test
    fun aTapOnTheCanvasOverALoadedTextSelectsIt() {
        // Its box (hanging from its origin) over the story's centre (where the canvas's middle lands: 58 above it).
        val text = Layer(UUID.randomUUID(), MediaItem(Transform(0f, 50f, 0f, 1f), null, TextMedia("Hi", TextParameters(registerTheFont(), textSize = 40f))), LayerLevel(1u))
        openTheSavedStory(MediaScene.createDefault().let { it.copy(layers = it.layers.add(text)) }) { world, layers ->
            linkThePrograms(world)
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); layers().any { it.id == text.id } }
            val entity = world.world.entityStore.value.single { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.id == text.id }
            tapTheCanvas(world)
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); viewModel.repository!!.state.value == text.id }
            // Its glyphs stand where their text stands: their world transform is the text's times their own.
            val glyph = (world.world.getComponent(entity, Children.KEY) as Children).children.last()
            val local = (world.world.getComponent(glyph, TransformComponent.logger) as TransformComponent).localMatrix
            assertEquals(Matrix4f((world.world.getComponent(entity, GlobalTransform.logger) as GlobalTransform).matrix).mul(local),
                Matrix4f((world.world.getComponent(glyph, GlobalTransform.logger) as GlobalTransform).matrix))
        }
    }

    /** A saved colour overlay over the whole story loads as an overlay entity: its material blends the colour over the base image its own camera draws the layers under it into. */
    @Test
    fun theOpenedStorysOverlayBecomesAnOverlayEntity() {
        val type = Overlay(OverlayMode.Multiply, OverlayColor(androidx.compose.ui.graphics.Color.Red), 0.6f, ApplyAllMode, null)
        val overlay = Layer(UUID.randomUUID(), MediaItem(Transform(), Size(1080f, 1920f), type), LayerLevel(1u))
        openTheSavedStoryWith(overlay, null) { world, entity, loaded ->
            assertEquals(overlay.mediaItem, loaded.mediaItem)
            val material = world.materialOf(entity) as OverlayMaterial
            assertEquals(listOf(ColorFill(ColorFillColor(Color2(androidx.compose.ui.graphics.Color.Red))), 0.6f, OverlayMode.Multiply), listOf(material.blendContent, material.strength, material.mode))
            val camera = (world.world.getComponent(entity, OverlayRenderer.TAG) as OverlayRenderer).overlayCamera
            assertEquals(TextureTarget(material.baseImage), (world.world.getComponent(camera, Camera.LOG) as Camera).renderTarget)
            // The story's background, under the overlay, is drawn into the render layer that camera draws.
            fun background() = world.world.entityStore.value.singleOrNull { (world.world.getComponent(it, MediaLayerComponent.LOG) as MediaLayerComponent?)?.layer?.mediaItem?.type is Background }
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); background() != null }
            val layersOf = { it: EntityId -> (world.world.getComponent(it, RenderLayersComponent) as RenderLayersComponent).bitSet }
            assertEquals(layersOf(camera), layersOf(background()!!))
        }
    }

    /**
     * A saved photo (a file of the phone, by its file uri) loads as a photo entity (loadImageSuspend -> EditRenderer): its material
     * draws the photo's image with the layer's adjustments and opacity, and the entity is a movable layer of the world; deleted, it
     * leaves the world (EditRenderer.detachEntity).
     */
    @Test
    fun theOpenedStorysPhotoBecomesAPhotoEntity() {
        val type = Photo(aPhotoFile(app, 60, 80).value, adjust = persistentMapOf(AdjustType.BRIGHTNESS to 0.25f), opacity = 0.5f)
        val photo = Layer(UUID.randomUUID(), MediaItem(Transform(), Size(300f, 400f), type), LayerLevel(1u))
        openTheSavedStoryWith(photo, null) { world, entity, loaded ->
            assertEquals(type, loaded.mediaItem.type)
            val material = world.materialOf(entity) as PhotoMaterial
            assertEquals(listOf(0.25f, 0.5f), listOf(material.adjustsEffect.brightness, material.alpha))
            assertNotNull(world.world.getComponent(entity, PhotoLayerTag))
            assertNotNull(world.world.getComponent(entity, MovableMarkerComponent.INSTANCE))
            // Deleted (the selected photo's CancelEvent), its entity leaves the world by the photo's remover.
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            viewModel.repository!!.select(photo.id)
            viewModel.sendEvent(CancelEvent)
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); entity !in world.world.entityStore.value }
        }
    }

    /**
     * A saved image background (a file of the phone, by its file uri) loads as a background entity whose material holds the image, fitted against
     * the story's size (its viewport plug-in's SceneProperties); a colour picked for it takes the image's place.
     */
    @Test
    fun theOpenedStorysImageBackgroundGetsItsImage() {
        val background = Layer(UUID.randomUUID(), MediaItem(Transform(), Size(1080f, 1920f), Background(LocalFile(aPhotoFile(app, 60, 80).value))), LayerLevel(0u))
        openTheSavedStoryWith(background, null) { world, entity, _ ->
            val image = (world.materialOf(entity) as BackgroundMaterial).image!!
            val photo = (world.world.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate).findItem(AppHelpers.unwrapHandleKey(image)) as Image
            assertEquals(Resolution(60, 80), photo.metadata.resolution)
            assertNotNull(photo.textureInfo)
            // It covers the story's 1080 by 1920: 24 times the photo, scaled up by 1.01.
            assertEquals(24.24f, (world.world.getComponent(entity, TransformComponent.logger) as TransformComponent).scale.x, 1e-3f)
            // The background panel's colour (the story's background content) takes the photo's place in its entity.
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!
            runBlocking { story.addLayer(BackgroundColor(androidx.compose.ui.graphics.Color.Red), false) }
            awaitMainLooper(200, Duration.ofMillis(20)) { world.extract(); (world.materialOf(entity) as BackgroundMaterial).image == null }
            assertEquals(ColorFillColor(Color2(androidx.compose.ui.graphics.Color.Red)), (world.materialOf(entity) as BackgroundMaterial).fill)
            assertEquals(androidx.compose.ui.graphics.Color.Red, (((world.world.getComponent(entity, MediaLayerComponent.LOG) as MediaLayerComponent).layer.mediaItem.type as Background).content as BackgroundColor).color)
        }
    }

    /**
     * Taps the middle of the opened story's canvas (between the top and the bottom bar; its size given as its GL view
     * gives it); gives the canvas's top and bottom.
     */
    private fun tapTheCanvas(world: WorldBuilder): Pair<Float, Float> {
        val root = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() } }
        val bounds = { label: String -> root().semanticsOwner.getAllSemanticsNodes(true).first { n ->
            n.config.getOrNull(ContentDescription)?.contains(label) == true || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInRoot }
        awaitMainLooper(300, Duration.ofMillis(20)) { root().semanticsOwner.getAllSemanticsNodes(true).any { it.config.getOrNull(ContentDescription)?.contains("Undo") == true } }
        val top = bounds("Undo").bottom
        val bottom = bounds("Stickers").top
        val loaded = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].uiState.value as LoadedState
        loaded.graphicsContext.glRenderer.onViewPortChanged(root().view.width, (bottom - top).toInt())
        world.extract()
        world.extract()
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, root().view.width / 2f, (top + bottom) / 2, 0)
            root().view.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        return top to bottom
    }

    /**
     * A tap on the canvas over a loaded layer hits that layer's entity: the story world's camera (its viewport plug-in's) maps the tap into
     * the world (SystemDispatch 9), and the layer, selectable, becomes the story's selected one (TapSelectionSystem). Its menu (the shape's
     * colour, border and opacity, with the shape's values) takes the bottom bar's place, and a tap on an item opens it (the menu's reducer).
     * The overlay's delete takes the shape out of the story, of its world (its entity) and of the saved story.
     */
    @Test
    fun aTapOnTheCanvasOverALoadedLayerSelectsItShowsItsMenuAndItsOverlaysDeleteTakesItOut() {
        val type = ShapeMediaType(ItemList2Holder.items[1])
        val shape = Layer(UUID.randomUUID(), MediaItem(Transform(), Size(300f, 200f), type), LayerLevel(1u))
        val raster = Image(ShapeImageMetadata(Resolution(300, 200), type.vector, 0f), AtomicReference(null), null)
        openTheSavedStoryWith(shape, imagesFrom({ it is ShapeImageAssetConfig }, raster)) { world, entity, _ ->
            val root = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() } }
            val (top, bottom) = tapTheCanvas(world)
            val hits = (world.world.getResource(DialogPlugin.KEY) as DialogPlugin).items
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); hits.isNotEmpty() }
            assertEquals(entity, hits.single()!!.head)
            // The tapped shape (selectable, as loaded) is the open story's selected layer.
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            assertEquals(shape.id, viewModel.repository!!.state.value)
            // The bottom bar gives way to the shape's menu: its three items under the canvas.
            val menu = { root().semanticsOwner.getAllSemanticsNodes(true).filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.top >= bottom - 1 } }
            awaitMainLooper(100, Duration.ofMillis(20)) { root().semanticsOwner.getAllSemanticsNodes(true).none { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Stickers" } == true } }
            val session = { (viewModel.uiState.value as LoadedState).activeMediaItem!!.session }
            assertEquals(listOf(ShapeForeground(type.foreground, false), ShapeBorder(type.border, 0f, false), OpacityMenuItem(1f)), session().items)
            assertEquals(3, menu().size)
            menu().sortedBy { it.boundsInRoot.left }[1].config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(100, Duration.ofMillis(20)) { session().selectedIndex == 1 }
            // Over the canvas, the selection overlay's delete (its one button between the bars) takes the shape out of
            // the story and, once done, the saved story.
            val overlay = { root().semanticsOwner.getAllSemanticsNodes(true).filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.top > top && it.boundsInRoot.bottom < bottom } }
            awaitMainLooper(100, Duration.ofMillis(20)) { overlay().size == 1 }
            overlay().single().config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(100, Duration.ofMillis(20)) { viewModel.repository!!.scene.value.layers.none { it.id == shape.id } }
            // Its entity leaves the story's world (LayerRemovalSystem, on the next frame), its material released.
            val material = AppHelpers.unwrapHandleKey((world.world.getComponent(entity, MaterialHandle.logger) as MaterialHandle).getHandle())
            awaitMainLooper(100, Duration.ofMillis(20)) { world.extract(); entity !in world.world.entityStore.value }
            assertNull((world.world.getResource(AssetStore.KEY) as AssetStore).findItem(material))
            awaitMainLooper(100, Duration.ofMillis(20)) { overlay().isEmpty() }
            root().semanticsOwner.getAllSemanticsNodes(true).first { it.config.getOrNull(ContentDescription)?.contains("done") == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { runBlocking { saved.fetchAll() }.single().scene.layers.none { it.id == shape.id } }
        }
    }

    /** The canvas between the bars (StoriesMakerComposables.LoadedContent's editorGestures): a drag moves the selected layer, a pinch scales it. */
    @Test
    fun aDragAndAPinchOnTheCanvasMoveAndScaleTheSelectedLayer() {
        showTheGraph()
        val root = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() } }
        val bounds = { label: String -> root().semanticsOwner.getAllSemanticsNodes(true).first { n ->
            n.config.getOrNull(ContentDescription)?.contains(label) == true || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInRoot }
        val time = SystemClock.uptimeMillis()
        var y = 0f
        /** One touch event of the fingers at [points], each (x, y) from the canvas's centre. */
        fun touch(action: Int, vararg points: Pair<Float, Float>) {
            val x = root().view.width / 2f
            val ids = points.indices.map { MotionEvent.PointerProperties().apply { id = it } }.toTypedArray()
            val coords = points.map { (dx, dy) -> MotionEvent.PointerCoords().apply { this.x = x + dx; this.y = y + dy; pressure = 1f; size = 1f } }.toTypedArray()
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, points.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            root().view.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { root().semanticsOwner.getAllSemanticsNodes(true).any { it.config.getOrNull(ContentDescription)?.contains("Undo") == true } }
            // The canvas's centre, between the bars (the bottom bar gives way to the selected layer's menu).
            y = (bounds("Undo").bottom + bounds("Stickers").top) / 2
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!
            story.select(runBlocking { story.addLayerId(ShapeMediaType(ItemList2Holder.items[1])) })
            fun matrix() = story.scene.value.layers.last().mediaItem.transform.matrix

            touch(MotionEvent.ACTION_DOWN, 0f to 0f)
            touch(MotionEvent.ACTION_MOVE, 50f to 0f)
            touch(MotionEvent.ACTION_MOVE, 60f to -20f)
            touch(MotionEvent.ACTION_UP, 60f to -20f)
            // The canvas's y axis points up.
            awaitMainLooper(100) { matrix().m30() == 60f }
            assertEquals(20f, matrix().m31())

            touch(MotionEvent.ACTION_DOWN, -50f to 0f)
            touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), -50f to 0f, 50f to 0f)
            touch(MotionEvent.ACTION_MOVE, -100f to 0f, 100f to 0f)
            touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), -100f to 0f, 100f to 0f)
            touch(MotionEvent.ACTION_UP, -100f to 0f)
            awaitMainLooper(100) { matrix().m00() == 2f }
            assertEquals(listOf(2f, 60f, 20f), listOf(matrix().m11(), matrix().m30(), matrix().m31()))
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /**
     * The bottom bar's media opens the media picker on the editor's sheet (MediaAction, MediaEventHandler 0): the photo
     * tapped in it lands in the open story as a new photo layer (MediaPickerEvent, AddMedia), and the sheet closes.
     */
    @Test
    fun theBottomBarsMediaOpensThePickerWhosePhotoLandsAsAPhotoLayer() {
        storeOneDevicePhoto(app)
        showTheGraph()
        val nodes = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val photo = { nodes().firstOrNull { "beach.jpg" in it.config.getOrNull(ContentDescription).orEmpty() } }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { text(it) == "Media" } }
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!
            val layers = story.scene.value.layers.size
            nodes().first { text(it) == "Media" }.config[SemanticsActions.OnClick].action!!.invoke()
            // The picker's store runs on the default dispatcher: on a busy machine its first load takes seconds.
            awaitMainLooper(3000, Duration.ofMillis(20)) { photo() != null }
            photo()!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(3000) { story.scene.value.layers.size == layers + 1 }
            assertEquals(Photo("content://media/external/images/media/1"), story.scene.value.layers.last().mediaItem.type)
            awaitMainLooper(1000, Duration.ofMillis(20)) { photo() == null }
            assertNull(photo())
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /**
     * A selected photo's overlay has a replace button as well as its delete (ConfirmEvent, StateUpdater 18): it opens the media
     * picker on the editor's sheet (ReplacePhotoAction), and the photo picked takes the place of the layer's photo.
     */
    @Test
    fun theOverlaysReplaceOfASelectedPhotoOpensTheMediaPickerWhosePickTakesItsPlace() {
        storeOneDevicePhoto(app)
        showTheGraph()
        val root = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() } }
        val nodes = { root().semanticsOwner.getAllSemanticsNodes(true) }
        val bounds = { label: String -> nodes().first { n ->
            n.config.getOrNull(ContentDescription)?.contains(label) == true || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInRoot }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { it.config.getOrNull(ContentDescription)?.contains("Undo") == true } }
            val top = bounds("Undo").bottom
            val bottom = bounds("Stickers").top
            val story = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java].repository!!
            val id = runBlocking { story.addLayerId(Photo("file:///old.jpg")) }
            // The photo selected as a tap selects a layer (TapSelectionSystem's selection: its id, a 200 by 100 quad, its transform).
            story.select(SelectionState(id, Quadrilateral(Vector3(-100f, 50f, 0f), Vector3(100f, 50f, 0f), Vector3(-100f, -50f, 0f), Vector3(100f, -50f, 0f)), Matrix4f(), false, false))
            val overlay = { nodes().filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.top > top && it.boundsInRoot.bottom < bottom } }
            awaitMainLooper(100, Duration.ofMillis(20)) { overlay().size == 2 }
            // Replace stands at the box's bottom right, delete at its top right.
            overlay().maxBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
            val photo = { nodes().firstOrNull { "beach.jpg" in it.config.getOrNull(ContentDescription).orEmpty() } }
            awaitMainLooper(3000, Duration.ofMillis(20)) { photo() != null }
            photo()!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(3000) { (story.scene.value.layers.single { it.id == id }.mediaItem.type as Photo).uri != "file:///old.jpg" }
            assertEquals(Photo("content://media/external/images/media/1"), story.scene.value.layers.single { it.id == id }.mediaItem.type)
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /** The canvas's tap (StoriesMakerComposables.LoadedContent's editorGestures, ResultDispatcher's tap) goes to the story's world as a tap event and asks the canvas for a frame; the world's frames move the tap's channel on. */
    @Test
    fun aTapOnTheCanvasGoesToTheStorysWorldAndAsksForAFrame() {
        showTheGraph()
        val root = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() } }
        val bounds = { label: String -> root().semanticsOwner.getAllSemanticsNodes(true).first { n ->
            n.config.getOrNull(ContentDescription)?.contains(label) == true || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }.boundsInRoot }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { root().semanticsOwner.getAllSemanticsNodes(true).any { it.config.getOrNull(ContentDescription)?.contains("Undo") == true } }
            val editor = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            val world = editor.sceneController!!.ecsApp.world
            val taps = (world.getResource(ChannelRegistry.logger) as ChannelRegistry).channelFor(TapGestureEvent.TYPE)
            val frames = (editor.uiState.value as LoadedState).graphicsContext.renderControl!!.channel
            while (frames.tryReceive().isSuccess) Unit
            val x = root().view.width / 2f
            val y = (bounds("Undo").bottom + bounds("Stickers").top) / 2
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
                root().view.dispatchTouchEvent(event)
                event.recycle()
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            }
            // A single tap is told once no second tap can follow.
            awaitMainLooper(100, Duration.ofMillis(20)) { taps.firstQueue().isNotEmpty() }
            assertEquals(x, (taps.firstQueue().single() as TapGestureEvent).tap.x)
            assertEquals(true, frames.tryReceive().isSuccess)
            // The world's next frame moves the tap's channel on (its registered event's system), and the one after drops the tap.
            val frame = editor.sceneController!!.ecsApp
            frame.extract()
            assertEquals(listOf(x), taps.lastQueue().map { (it as TapGestureEvent).tap.x })
            assertTrue(taps.firstQueue().isEmpty())
            frame.extract()
            assertTrue(taps.lastQueue().isEmpty() && taps.firstQueue().isEmpty())
        } finally {
            host.endAndAwaitEffects()
        }
    }

    /**
     * The top bar's preview (ActionPanel's fifth callback: OpenPreview) stores the edited story and its router's PreviewAction
     * opens the story preview route: the graph's preview view model shows the stored story on the preview screen (its world
     * made by PreviewAppFactory.createPreview); back closes it.
     */
    @Test
    fun theTopBarsPreviewStoresTheEditedStoryShowsItAndBackClosesIt() {
        // The loading overlay's indicator runs for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        showTheGraph()
        val nodes = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        val preview = { nodes().firstOrNull { it.config.getOrNull(ContentDescription)?.contains("Preview") == true } }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            awaitMainLooper(300, Duration.ofMillis(20)) { preview() != null }
            val editor = ViewModelProvider(nav.currentBackStackEntry!!)[EditorViewModel2::class.java]
            val opened = (editor.uiState.value as LoadedState).scene
            editor.commands.trySend(AddMedia(Photo(aPhotoFile(app, 60, 80).value), editor.repository!!))
            awaitMainLooper(200, Duration.ofMillis(20)) { (editor.uiState.value as LoadedState).scene.layers.size == opened.layers.size + 1 }
            val edited = (editor.uiState.value as LoadedState).scene
            preview()!!.config[SemanticsActions.OnClick].action!!.invoke()
            val name = host.get().getString(R.string.stories_maker_preview_your_name)
            awaitMainLooper(300, Duration.ofMillis(20)) { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == name } == true } }
            assertEquals(PreviewRoute.ROUTE_PATTERN, nav.currentDestination?.route)
            assertEquals(listOf(edited.id), runBlocking { saved.fetchAll() }.map { it.scene.id })
            val shown = (ViewModelProvider(nav.currentBackStackEntry!!)[DradeLixViewModel::class.java].state.value as ReadyPreviewState).scene
            assertEquals(edited.layers.map { it.id }, shown.layers.map { it.id })
            // Back closes the preview (BannerFactory -> BackClick) to the editor.
            host.get().onBackPressedDispatcher.onBackPressed()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route != PreviewRoute.ROUTE_PATTERN }
            assertEquals(EditorRoute.ROUTE_PATTERN, nav.currentDestination?.route)
        } finally {
            host.endAndAwaitEffects()
            ShadowChoreographer.setPaused(false)
        }
    }
}
