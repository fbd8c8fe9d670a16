package app.reels2

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.gesture.DoubleTapGestureEvent
import androidx.activity.ComponentDialog
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.routing.argumentsOf
import app.routing.withArguments
import app.ui.DispatchingLambda
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.assets2.MediaAsset
import app.analytics.events2.AnalyticsEvent
import app.backend.BackendStub
import app.itemsource.Holder
import app.reels6.ReelsStore
import app.reels6.StorageRouter
import app.reels6.TempReelsStore
import app.reels6.dataStore
import app.reels6.temporaryReelsStore
import com.landetia.android.app.AppCore
import app.navigation.ChooseAuthRoute
import app.navigation.PremiumPopUpRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.awaitMainLooper
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import app.ui4.MessageNotifier
import app.color.GuardedState
import app.testing.HelpersSandboxRunner
import app.testing.composeRoot
import app.testing.endAndAwaitEffects
import app.testing.startFirebase
import app.testing.storeOneDevicePhoto
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import navigation.NavGraphConfigurator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import reels.LoadedState
import app.commands.ReelsMakerController
import app.events3.ChannelRegistry
import app.playback.events.AddMediaEvent
import app.playback.events.DelayEvent
import app.playback.events.RangeEvent
import app.playback.events.SeekEvent
import kotlin.time.Duration.Companion.milliseconds
import reels.ReelEditorViewModel
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * "Use template" on the reel template preview opens the reels maker's media picker on the app's graph, listing the
 * device's photos; the photo picked for the template's one frame goes on to the reels maker's route, whose screen
 * (ScreenComposable 3, ReelContent) shows its progress while the graph's view model makes the reel, then its loaded
 * state under its toolbar, whose Next (once the media are loaded) opens the premium pop-up for the Pro template and
 * whose close asks whether to keep the new reel and leaves.
 */
// The loaded maker's video controls are kotlin.jvm.internal.q_2.v, which only HelpersSandboxRunner's sandbox loads.
@RunWith(HelpersSandboxRunner::class)
class MediaPickerRouteTest {
    @get:Rule
    val backend = BackendStub()

    // The reel kept by the test's "save and exit" is the app's files; leave them as they were for the next test.
    @After
    fun emptyTheReelsStores() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<AppCore>()
        StorageRouter(ReelsStore(context.dataStore), TempReelsStore(context.temporaryReelsStore)).clearStorages(setOf(Holder.Persistent, Holder.Temporary))
    }

    @Test
    fun useTemplateOpensTheMediaPickerAndThePickedPhotoGoesOnToTheReelsMaker() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startFirebase(app)
        storeOneDevicePhoto(app)
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val activity = host.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            // The dialog host and the system UI's notifier, as MainActivity's content provides them: the premium pop-up
            // takes both.
            val scope = rememberCoroutineScope()
            CompositionLocalProvider(
                LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit },
                LocalSystemUiProvider.LocalSystemUi provides remember { MessageNotifier(activity, scope, GuardedState()) },
            ) {
                DialogHost { NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0)) }
            }
        }
        val nodes = { activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        fun described(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun click(which: (SemanticsNode) -> Boolean) =
            nodes().first { which(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        fun await(done: () -> Boolean) = try {
            awaitMainLooper(3000, Duration.ofMillis(20), done)
        } catch (e: AssertionError) {
            throw AssertionError("timed out at ${nav.currentDestination?.route}: ${nodes().map { text(it) + described(it) }}", e)
        }
        try {
            await { nav.currentDestination?.route == ChooseAuthRoute.route }
            val ids = "[\"5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01\",\"5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02\"]"
            nav.navigate(
                TemplatePreviewRouteObject.templatePreviewRoute
                    .replace("{templates}", URLEncoder.encode(ids, "utf-8"))
                    .replace("{selected_index}", "1")
                    .replace("{categoryName}", "popular")
            )
            val use = activity.getString(R.string.reel_template_preview_use_template)
            await { nodes().any { text(it) == use && SemanticsActions.OnClick in it.config } }
            click { text(it) == use }

            // The picker: its route, the gallery's Recents tab and the device's photo.
            val recents = activity.getString(R.string.media_picker_category_recents)
            await {
                nav.currentDestination?.route == MediaPickerRouteObject.mediaPickerRoute &&
                    nodes().any { text(it) == recents } && nodes().any { "beach.jpg" in described(it) }
            }
            click { "beach.jpg" in described(it) }
            await { nodes().any { text(it) == "1/1" } }
            click { text(it) == activity.getString(R.string.next) }
            val progress = { nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate } }
            // The route's screen makes its view model (the graph's) in a later frame than the route changes.
            val made = { nav.currentBackStackEntry!!.viewModelStore.keys().any { it.endsWith(ReelEditorViewModel::class.java.name) } }
            await { nav.currentDestination?.route == ReelsRoute.routePattern && progress() && made() }
            val arguments = nav.currentBackStackEntry!!.arguments!!
            assertEquals("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02", arguments.getString("template_id"))
            assertEquals("popular", arguments.getString("categoryName"))
            val media = Json.decodeFromString<List<MediaAsset>>(URLDecoder.decode(arguments.getString("media"), "utf-8"))
            assertEquals(listOf(MediaAsset("content://media/external/images/media/1")), media)
            // The reels maker: the graph's view model loads the reel of the picked photo, and the screen its loaded state.
            val maker = ViewModelProvider(nav.currentBackStackEntry!!)[ReelEditorViewModel::class.java]
            await { maker.stateFlow().value is LoadedState && !progress() && nodes().any { "Close" in described(it) } }
            val reel = (maker.stateFlow().value as LoadedState).reel
            assertEquals(media.map { it.path }, reel.frames.map { it.media.value })
            // Its canvas shows the reel's GL view (C_2.d's TextureView).
            fun View.glView(): Boolean = this is TextureView || (this is ViewGroup && (0 until childCount).any { getChildAt(it).glView() })
            assertTrue(activity.window.decorView.glView())

            // Next enables once the reel's media are loaded; the template is Pro, so for a user without a subscription
            // it opens the premium pop-up, not the export.
            // The picker's screen stays composed under the maker's (the frame clock is paused), so its Next comes first.
            val next = { nodes().last { text(it) == activity.getString(R.string.next) } }
            await { SemanticsProperties.Disabled !in next().config }
            next().config[SemanticsActions.OnClick].action!!.invoke()
            await { nav.currentDestination?.route == PremiumPopUpRoute.ROUTE_PATTERN }
            // The pop-up is told which Pro template asked for it.
            assertEquals("reels_cafe_1", nav.currentBackStackEntry!!.arguments?.getString("premium_template"))
            nav.popBackStack()
            await { nav.currentDestination?.route == ReelsRoute.routePattern && nodes().any { "Close" in described(it) } }

            // Back, and then the toolbar's close: the new reel has unsaved changes, so the view model asks through the
            // leave dialog whether to keep it. Dismissed, the maker stays; "save and exit" keeps the reel among the
            // saved reels and the maker closes.
            val save = activity.getString(R.string.exit_dialog_save_action)
            activity.onBackPressedDispatcher.onBackPressed()
            await { dialog().any { text(it) == save } }
            (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
            await { ShadowDialog.getLatestDialog()?.isShowing == false }
            assertEquals(ReelsRoute.routePattern, nav.currentDestination?.route)
            click { "Close" in described(it) }
            await { dialog().any { text(it) == save } }
            dialog().first { text(it) == save }.config[SemanticsActions.OnClick].action!!.invoke()
            await { nav.currentDestination?.route == MediaPickerRouteObject.mediaPickerRoute }
            assertEquals(reel, runBlocking { maker.reelRepository.observeReel(reel.id, Holder.Persistent).first() })
        } finally {
            host.endAndAwaitEffects()
            ShadowChoreographer.setPaused(false)
        }
    }
    /**
     * The maker opened on a template's two frames with no media: its frame strip (LayerContent's FrameStrip over the
     * SlotRowContent, SlotItemContent and ConfirmAction) shows the first empty frame as the one to add
     * to; a tap there opens the media picker over the maker, and the photo picked becomes that frame's media, after
     * which the next empty frame is the one to add to; the reel's world gets each pick (an AddMediaEvent for the frame).
     * Once both frames hold media, a tap on the second selects it, and the reel's world is sent a seek to it; a double tap
     * on the canvas above the strip sends the world the double tap's look-up.
     */
    @Test
    fun aTapOnTheFrameStripsEmptyFrameAddsThePhotoPickedInThePickerAndOneOnAFilledFrameSelectsIt() {
        storeOneDevicePhoto(ApplicationProvider.getApplicationContext())
        withLoadedMaker(photo = false) { view, nodes, maker ->
            fun described(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            fun clickable(label: String) = nodes().filter { label in described(it) && SemanticsActions.OnClick in it.config }
            fun await(done: () -> Boolean) = try {
                awaitMainLooper(3000, Duration.ofMillis(20), done)
            } catch (e: AssertionError) {
                throw AssertionError("timed out: ${nodes().map { described(it) }}", e)
            }
            val frames = { (maker.stateFlow().value as LoadedState).reel.frames }
            await { maker.stateFlow().value is LoadedState && clickable("Add").size == 1 }
            assertEquals(listOf("", ""), frames().map { it.media.value })
            clickable("Add").single().config[SemanticsActions.OnClick].action!!.invoke()
            await { clickable("beach.jpg").isNotEmpty() }
            clickable("beach.jpg").single().config[SemanticsActions.OnClick].action!!.invoke()
            await { frames().first().media.value == "content://media/external/images/media/1" }
            assertEquals("", frames().last().media.value)
            // The picker closes, and the strip's add sign moves on to the second frame.
            await { clickable("beach.jpg").isEmpty() && clickable("Add").size == 1 }
            val second = clickable("Add").single().boundsInRoot
            clickable("Add").single().config[SemanticsActions.OnClick].action!!.invoke()
            await { clickable("beach.jpg").isNotEmpty() }
            clickable("beach.jpg").single().config[SemanticsActions.OnClick].action!!.invoke()
            await { frames().last().media.value.isNotEmpty() && clickable("beach.jpg").isEmpty() }
            // Each pick reaches the reel's world too: the controller sends it the frame's AddMediaEvent.
            val world = ((maker.stateFlow().value as LoadedState).app as ReelsMakerController).ecsApp.world
            val sent = (world.getResource(ChannelRegistry.logger) as ChannelRegistry).channelFor(AddMediaEvent.key).queues
            await { sent.flatten().map { (it as AddMediaEvent).slotId to it.uri } == frames().map { it.id to it.media.value } }
            assertEquals(0u, (maker.stateFlow().value as LoadedState).selectedSlot)
            // The filled second frame is tapped where its add sign stood: it becomes the selected one.
            nodes().single { SemanticsActions.OnClick in it.config && it.boundsInRoot == second }.config[SemanticsActions.OnClick].action!!.invoke()
            await { (maker.stateFlow().value as LoadedState).selectedSlot == 1u }
            // Each selected frame is sought in the world, the second last: its fully displayed range starts as the first frame ends, 1 ms in.
            val seeks = (world.getResource(ChannelRegistry.logger) as ChannelRegistry).channelFor(SeekEvent.key).queues
            await { seeks.flatten().map { (it as SeekEvent).position }.lastOrNull() == (frames().first().duration + 1.milliseconds).inWholeMilliseconds }
            // A double tap on the canvas (LayerContent's PaddedContent, between the toolbar and the strip) asks the reel's
            // world for the item under it (ScopedCallback 2, resolveTapCoroutine, the controller's findItemAt): one
            // DoubleTapGestureEvent.
            val top = nodes().first { "Close" in described(it) }.boundsInRoot.bottom
            // The second tap comes 50 ms after the first (past the double tap's least gap), each 10 ms long.
            val start = SystemClock.uptimeMillis()
            for ((action, down, at) in listOf(Triple(MotionEvent.ACTION_DOWN, 0L, 0L), Triple(MotionEvent.ACTION_UP, 0L, 10L), Triple(MotionEvent.ACTION_DOWN, 60L, 60L), Triple(MotionEvent.ACTION_UP, 60L, 70L))) {
                val event = MotionEvent.obtain(start + down, start + at, action, view.width / 2f, (top + second.top) / 2, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
                ShadowLooper.idleMainLooper()
            }
            val taps = (world.getResource(ChannelRegistry.logger) as ChannelRegistry).channelFor(DoubleTapGestureEvent.key).queues
            await { taps.flatten().isNotEmpty() }
            assertEquals(listOf(DoubleTapGestureEvent::class.java), taps.flatten().map { it!!::class.java })
        }
    }

    /**
     * The loaded maker's video controls under its canvas (EditorScreenContent's editorFadeContent, q_2.v): they show the
     * reel's length, and their play button plays the reel through the maker's controller, whose world gets the play over
     * the whole reel (a RangeEvent from zero to its length).
     */
    @Test
    fun theLoadedMakersVideoControlsShowTheReelsLengthAndTheirPlayPlaysTheReelInItsWorld() = withLoadedMaker(photo = true) { _, nodes, maker ->
        val loaded = maker.stateFlow().value as LoadedState
        val length = loaded.videoControls.totalVideoDuration
        val label = "%02d:%02d".format(length.inWholeMinutes % 60, length.inWholeSeconds % 60)
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } == label })
        val plays = (loaded.world().getResource(ChannelRegistry.logger) as ChannelRegistry).channelFor(RangeEvent.key).queues
        val before = plays.flatten().size
        nodes().play().single().config[SemanticsActions.OnClick].action!!.invoke()
        awaitMainLooper(3000, Duration.ofMillis(20)) { plays.flatten().size == before + 1 }
        val range = (plays.flatten().last() as RangeEvent).range
        assertEquals(kotlin.time.Duration.ZERO to length, range.start to range.endInclusive)
    }

    /**
     * A horizontal drag over the controls' playback bar (q_2.v's If.M_2) seeks: dragged past the bar's end, the reel is
     * stopped at its end (StateCallback 7's UpdatePlaybackState, LoadRangeAction, the controller's pause: the world's
     * DelayEvent at that time).
     */
    @Test
    fun aDragOverTheVideoControlsBarSeeksTheReelInItsWorld() = withLoadedMaker(photo = true) { view, nodes, maker ->
        val loaded = maker.stateFlow().value as LoadedState
        val pauses = (loaded.world().getResource(ChannelRegistry.logger) as ChannelRegistry).channelFor(DelayEvent.key).queues
        val before = pauses.flatten().size
        // A few frames, so that the bar's measured width has reached the thumb.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // From just right of the play button to the canvas's right edge, along the button's middle: the bar's row.
        val button = nodes().play().single().boundsInRoot
        val start = SystemClock.uptimeMillis()
        val xs = listOf(button.right + 10, view.width / 2f, view.width - 1f, view.width - 1f)
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            val event = MotionEvent.obtain(start, start + 10L * i, action, xs[i], button.center.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            ShadowLooper.idleMainLooper()
        }
        awaitMainLooper(3000, Duration.ofMillis(20)) { pauses.flatten().size > before }
        assertEquals(loaded.videoControls.totalVideoDuration.inWholeMilliseconds, (pauses.flatten().last() as DelayEvent).duration?.inWholeMilliseconds)
    }

    /**
     * The video controls show only for a reel with a length (EditorScreenContent: no open panel, the reel's displayed
     * duration above zero): on the template's two empty frames none, and the photo picked for the first frame brings
     * them. The loading sign (b_2.c, while the reel's media are not fully loaded) is gone once they are.
     */
    @Test
    fun theVideoControlsComeWithTheFirstFramesMediaAndTheLoadingSignGoesOnceTheMediaAreLoaded() {
        storeOneDevicePhoto(ApplicationProvider.getApplicationContext())
        withLoadedMaker(photo = false) { _, nodes, _ ->
            val loading = { nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate } }
            val add = { nodes().filter { "Add" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config } }
            awaitMainLooper(3000, Duration.ofMillis(20)) { !loading() && add().size == 1 }
            assertTrue(nodes().play().isEmpty())
            add().single().config[SemanticsActions.OnClick].action!!.invoke()
            val photo = { nodes().filter { "beach.jpg" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config } }
            awaitMainLooper(3000, Duration.ofMillis(20)) { photo().isNotEmpty() }
            photo().single().config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(3000, Duration.ofMillis(20)) { nodes().play().size == 1 }
        }
    }

    private fun List<SemanticsNode>.play() =
        filter { "play/pause control" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config }

    private fun LoadedState.world() = (app as ReelsMakerController).ecsApp.world

    /**
     * Opens the reels maker on a template's two frames (the first with the device's photo when [photo], so that the reel
     * has a length and its controls show; else both empty) and, once its media are loaded, runs [check]
     * with the Compose view, its semantics nodes (laid out on each read: the paused frame clock leaves layout passes to
     * the test) and the maker's view model.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun withLoadedMaker(photo: Boolean, check: (View, () -> List<SemanticsNode>, ReelEditorViewModel) -> Unit) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startFirebase(app)
        if (photo) storeOneDevicePhoto(app)
        val media = if (photo) listOf(MediaAsset("content://media/external/images/media/1")) else emptyList()
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val activity = host.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                DialogHost { NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0)) }
            }
        }
        val nodes = { activity.window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        try {
            awaitMainLooper(3000, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            val template = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01")
            nav.navigate(ReelsRoute.withArguments(argumentsOf(DispatchingLambda(template, URLEncoder.encode(Json.encodeToString(media), "utf-8"), "popular"))).route)
            val made = { nav.currentBackStackEntry!!.viewModelStore.keys().any { it.endsWith(ReelEditorViewModel::class.java.name) } }
            awaitMainLooper(3000, Duration.ofMillis(20)) { nav.currentDestination?.route == ReelsRoute.routePattern && made() }
            val maker = ViewModelProvider(nav.currentBackStackEntry!!)[ReelEditorViewModel::class.java]
            awaitMainLooper(3000, Duration.ofMillis(20)) {
                (maker.stateFlow().value as? LoadedState)?.isMediaFullyLoaded == true && nodes().play().size == (if (photo) 1 else 0)
            }
            check(activity.window.decorView.composeRoot()!!.view, nodes, maker)
        } finally {
            host.endAndAwaitEffects()
            ShadowChoreographer.setPaused(false)
        }
    }
}
