package reels

import androidx.core.os.bundleOf
import animation3.InterpolatorName
import app.datatypes.Resolution
import app.itemsource.Holder
import app.playback2.PlaybackState
import app.playback2.ReelEditor
import app.reel.model.Reel
import app.reel.model.ReelAudioInfo
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelSceneConfig
import app.reel.model.ReelTransition
import app.reels6.ReelsStore
import app.reels6.StorageRouter
import app.reels6.TempReelsStore
import app.reels6.dataStore
import app.reels6.temporaryReelsStore
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import relation.LinkEntitiesComponent
import transition.Transition
import transition.TransitionType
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
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import app.dialog.DialogEvent
import app.events6.EventBus
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.coroutines6.ResourceRequest
import app.flow.ReelStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import android.webkit.MimeTypeMap
import app.config.ConfigState
import app.render.material.PhotoMaterial
import app.render6.AssetStore
import app.render6.MaterialHandle
import app.support.AppHelpers
import app.testing.aReel
import app.testing.aPhotoFile
import assets.AssetStoreDelegate
import assets.Image
import org.robolectric.Shadows.shadowOf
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

            // Its template is Pro: for a user without a subscription the export (ProReelGate) asks for one, and keeps
            // no reel for the export screen.
            val asked = maker.viewModelScope.async { maker.navigationEvents.first() }
            maker.sink.invoke(ExportClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { asked.isCompleted }
            assertEquals(PaywallAction("reels_cafe_1"), runBlocking { asked.await() })
            assertNull(runBlocking { maker.reelRepository.observeReel(loaded.reel.id, Holder.Temporary).first() })
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * A frame's replace (ReplaceEvent) and add (AddItem), as the frame strip sends them: each opens the media picker
     * (OpenMediaPicker, an overlay for the screen's own collector of events, from the effects ReplaceItem and
     * AddAction), and what is picked becomes the frame's media.
     */
    @Test
    fun aFramesReplaceAndAddTakeTheMediaPickedInThePicker() {
        startFirebase(ApplicationProvider.getApplicationContext<AppCore>())
        val media = URLEncoder.encode("[{\"path\":\"content://media/external/images/media/1\"}]", "utf-8")
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("template_id" to "5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02", "media" to media, "context" to "main"))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val frame = (maker.stateFlow().value as LoadedState).reel.frames.single().id
            val shown = { (maker.stateFlow().value as LoadedState).reel.frames.single().media }
            for ((event, picked) in listOf(ReplaceEvent(frame) to "content://media/external/images/media/2", AddItem(frame) to "content://media/external/images/media/3")) {
                val opened = maker.viewModelScope.async(start = CoroutineStart.UNDISPATCHED) { maker.events.first() }
                maker.sink.invoke(event)
                awaitMainLooper(500, Duration.ofMillis(10)) { opened.isCompleted }
                (runBlocking { opened.await() } as OpenMediaPicker).result.complete(Uri2(picked))
                awaitMainLooper(500, Duration.ofMillis(10)) { shown() == Uri2(picked) }
            }
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    @After
    fun emptyTheReelsStores() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<AppCore>()
        StorageRouter(ReelsStore(context.dataStore), TempReelsStore(context.temporaryReelsStore)).clearStorages(setOf(Holder.Persistent, Holder.Temporary))
    }

    /**
     * A saved reel reopened (reel_id) on its template's two frames: the reels maker's plug-in (Identify) puts the
     * reel's ReelEditor in its world, and the reel loader's start-up pass gives each clip an entity and makes the
     * transition between the two (the clips' ranges overlap by the transition, which ends with the first clip). Unchanged, it
     * closes without asking; on its free template, its export opens without the premium pop-up.
     */
    @Test
    fun aReopenedReelsLoaderMakesTheTransitionBetweenItsClips() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        val first = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9f01")
        val reel = Reel(
            id = UUID.randomUUID(),
            baseTemplateId = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01"),
            sceneConfig = ReelSceneConfig(Resolution(1080, 1920), 30),
            frames = persistentListOf(
                ReelFrame(first, 2.seconds, Uri2("content://media/external/images/media/1")),
                ReelFrame(UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9f02"), 2.seconds, Uri2("content://media/external/images/media/2")),
            ),
            frameTransitions = persistentListOf(ReelTransition(first, Transition(TransitionType.CrossFade, InterpolatorName("linear"), 500.milliseconds))),
            audioInfo = ReelAudioInfo("Summer ocean", Uri2("")),
            audioTrack = ReelAudioTrack(Uri2("")),
            updatedAt = Clock.System.now(),
        )
        runBlocking { ReelsStore(app.dataStore).insertReel(reel) }
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("reel_id" to reel.id.toString(), "context" to "main"))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val ecsApp = ((maker.stateFlow().value as LoadedState).app as ReelsMakerController).ecsApp
            ecsApp.extract()
            val editor = ecsApp.world.getResource(ReelEditor.LOG) as ReelEditor
            val clips = editor.state!!.frames
            val state = editor.buildState()!!
            assertEquals(clips, state.mediaItems.map { it.entity })
            assertEquals(
                listOf(0.seconds to 2.seconds, 1500.milliseconds to 3500.milliseconds),
                state.mediaItems.map { it.playbackRange.start to it.playbackRange.endInclusive }
            )
            val transition = state.transitions.single()
            assertEquals(1500.milliseconds, transition.startAt)
            val link = ecsApp.world.getComponent(transition.entity, LinkEntitiesComponent) as LinkEntitiesComponent
            assertEquals(listOf(clips[0]) to listOf(clips[1]), link.startEntities to link.endEntities)
            // The loader's audio task asks for the reel's music (ReelMediaLoader.prefetchMedia): its entry in the reel's pending list.
            val playback = ecsApp.world.getResource(ReelStateHolder.KEY) as ReelStateHolder
            awaitMainLooper(500, Duration.ofMillis(10)) { ecsApp.extract(); playback.pending.isNotEmpty() }
            assertEquals(listOf(ResourceRequest::class), playback.pending.map { it!!::class })
            // Unchanged, the reopened reel closes from the toolbar without the leave dialog (ReelDraftRelease): the
            // signal goes to the screen's navigation.
            val closed = maker.viewModelScope.async { maker.navigationEvents.first() }
            // The close also reaches the survey opener's reels bus.
            val bus = appGraph().secondaryEventBus.get() as EventBus
            val published = maker.viewModelScope.async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }
            maker.sink.invoke(CloseClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { closed.isCompleted }
            assertEquals(CloseAction(reel.id), runBlocking { closed.await() })
            assertEquals(DialogEvent, runBlocking { published.await() })
            // Its template is free, so the toolbar's export (ProReelGate) keeps the reel as the temporary one the export
            // screen loads and opens the export.
            val exported = maker.viewModelScope.async { maker.navigationEvents.first() }
            maker.sink.invoke(ExportClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { exported.isCompleted }
            assertEquals(ExportAction(reel.id), runBlocking { exported.await() })
            val shown = (maker.stateFlow().value as LoadedState).reel
            assertEquals(shown, runBlocking { maker.reelRepository.observeReel(reel.id, Holder.Temporary).first() })
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * The frames' media edits as the controller sends them to the reel's world (the picker's replace and add, a clear):
     * the world's FrameSyncEffect (RuntimeSystemFactory, added by the reels maker's plug-in) applies each at its frame's
     * index in the reel's media, when the world is stepped (here by the test: only the GL view's frame loop steps it,
     * and nothing under Robolectric builds that view), and the edit's deferred ends once it is applied.
     */
    @Test
    fun theReelsWorldAppliesEachFramesMediaEditAtTheFramesIndex() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        val first = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9f01")
        val second = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9f02")
        val media = { n: Int -> "content://media/external/images/media/$n" }
        val reel = aReel().copy(
            baseTemplateId = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01"),
            frames = persistentListOf(ReelFrame(first, 2.seconds, Uri2(media(1))), ReelFrame(second, 2.seconds, Uri2(media(2)))),
        )
        runBlocking { ReelsStore(app.dataStore).insertReel(reel) }
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("reel_id" to reel.id.toString(), "context" to "main"))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val controller = (maker.stateFlow().value as LoadedState).app as ReelsMakerController
            controller.ecsApp.extract()
            val editor = controller.ecsApp.world.getResource(ReelEditor.LOG) as ReelEditor
            val edits = listOf(
                { controller.replaceSlotMedia(second, media(3)) } to listOf(media(1), media(3)),
                { controller.clearSlot(first) } to listOf(media(3)),
                { controller.setSlotMedia(first, media(4)) } to listOf(media(4), media(3)),
            )
            for ((edit, expected) in edits) {
                val applied = edit()
                awaitMainLooper(500, Duration.ofMillis(10)) { controller.ecsApp.extract(); applied.isCompleted }
                assertEquals(expected, (editor.tracks.primary as List<*>).map { (it as Uri2).value })
            }
            // The reel the world plays holds the frames' media too.
            assertEquals(listOf(media(4), media(3)), (editor.renderer.tray as Reel).frames.map { it.media.value })
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Play and pause as the video controls send them (UpdatePlaybackState, ControlsCallback kind 0): the reducer hands
     * each to the reel's world (LoadRangeAction, the controller's play and pause), whose timeline (TimelineSystem)
     * starts over the whole reel, then stops, when the world is stepped.
     */
    @Test
    fun aPlayAndAPauseStartAndStopTheReelsTimeline() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        val reel = aReel().copy(baseTemplateId = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01"))
        runBlocking { ReelsStore(app.dataStore).insertReel(reel) }
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("reel_id" to reel.id.toString(), "context" to "main"))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val world = ((maker.stateFlow().value as LoadedState).app as ReelsMakerController).ecsApp
            for (playing in listOf(true, false)) {
                maker.sink.invoke(UpdatePlaybackState(playing))
                awaitMainLooper(500, Duration.ofMillis(10)) { world.extract(); world.world.getResource(PlaybackState.LOGGER) == PlaybackState(playing) }
            }
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * A reopened reel's photo clip: the reel loader's decode task (ReelMediaLoader.loadMedia, an image by its MIME type,
     * then loadImage) gives the clip's entity the photo as its PhotoMaterial, shown from the start (the clip starts at
     * zero). The photo, a file handed on by its uri, is loaded by the image plugin's file source (FileSourceHolder); its
     * texture is made in the reel's render stages, which extract runs here (not on the shared EGL thread).
     */
    @Test
    fun aReopenedReelsPhotoClipGetsThePhotoAsItsMaterial() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val reel = aReel().copy(
            baseTemplateId = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01"),
            frames = persistentListOf(ReelFrame(UUID.randomUUID(), 2.seconds, aPhotoFile(app, 60, 80))),
        )
        runBlocking { ReelsStore(app.dataStore).insertReel(reel) }
        val maker = graphViewModel(appGraph(), ReelEditorViewModel::class, bundleOf("reel_id" to reel.id.toString(), "context" to "main"))
        val screen = maker.viewModelScope.launch { maker.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { maker.stateFlow().value is LoadedState }
            val world = ((maker.stateFlow().value as LoadedState).app as ReelsMakerController).ecsApp
            val clip = { (world.world.getResource(ReelEditor.LOG) as ReelEditor).buildState()?.mediaItems?.single()?.entity }
            awaitMainLooper(500, Duration.ofMillis(10)) { world.extract(); clip()?.let { world.world.getComponent(it, MaterialHandle.logger) } != null }
            val handle = (world.world.getComponent(clip()!!, MaterialHandle.logger) as MaterialHandle).getHandle()
            val material = (world.world.getResource(AssetStore.KEY) as AssetStore).findItem(AppHelpers.unwrapHandleKey(handle)) as PhotoMaterial
            val images = world.world.getResource(AssetStoreDelegate.LOGGER) as AssetStoreDelegate
            val photo = images.findItem(AppHelpers.unwrapHandleKey(material.image)) as Image
            assertEquals(Resolution(60, 80), photo.metadata.resolution)
            assertNotNull(photo.textureInfo)
            assertEquals(ConfigState(true), world.world.getComponent(clip()!!, ConfigState))
        } finally {
            screen.cancel()
            maker.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }
}
