package app.reel

import androidx.core.os.bundleOf
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.navigation.ChooseAuthRoute
import app.onboarding.AnalyzingScreenTest
import app.reels6.StorageRouter
import app.testing.HelpersSandboxRunner
import app.testing.composeRoot
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.util.concurrent.TimeUnit
import java.util.UUID
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.NavGraphConfigurator
import org.robolectric.Robolectric
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.intent.IntentLauncher
import app.itemsource.Holder
import app.testing.aReel
import app.testing.amplitudeEvents
import app.testing.stopAmplitude
import app.testing.type
import app.backend.BackendStub
import org.junit.Rule
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.time.Duration
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import app.context.StoragePermissions
import app.result.ResultLauncherBridge
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The reel export's view model as the graph makes it (FeatureFactory 18) for the export route's reel id: the
 * reel made in the maker (its temporary store) loads and its export starts (it waits on the storage permission,
 * which no activity answers here); a failed export is retried, a finished one (opened from the main screen) counts
 * for rate-us and is shared to the link of its file, its "How to add music?" is reported, and back
 * closes the screen, as a missing id does.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(HelpersSandboxRunner::class)
class ReelExportTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    // A reel made from the shipped summer reel, whose share reports the template.
    private val reel = aReel().copy(baseTemplateId = UUID.fromString("5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01"))

    private lateinit var export: ReelViewModel

    @After
    fun clear() = runBlocking {
        export.reelRepository.clearStorages(setOf(Holder.Temporary))
        export.rateUsExportedUseCase.repository.setExported(false)
        stopAmplitude()
    }

    @Test
    fun aMadeReelStartsExportingAndBackClosesTheScreen() {
        startFirebase(app)
        export = graphViewModel(appGraph(), ReelViewModel::class, bundleOf("id" to reel.id.toString(), "context" to "main"))
        runBlocking { export.reelRepository.saveReel(reel, Holder.Temporary) }
        val screen = export.viewModelScope.launch { export.stateFlow().collect {} }
        val closed = export.viewModelScope.async { export.events.first { it != CompletedState } }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is ProcessingReelState }
            assertEquals(reel, (export.stateFlow().value as ProcessingReelState).reel)
            // The export starts: it first asks for the storage permissions through the graph's launcher.
            var asked: Any? = null
            awaitMainLooper(500, Duration.ofMillis(10)) {
                (export.multiplePermissionsLauncher as ResultLauncherBridge).requests.tryReceive().getOrNull()?.also { asked = it } != null
            }
            assertEquals(StoragePermissions.writeStoragePermissions, (asked as Array<*>).toList())
            export.sink.invoke(ProcessingFailedEvent)
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is FailedReelState }
            export.sink.invoke(RetryClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is ProcessingReelState }
            // Opened from the main screen (the route's "context"), the export counts for rate-us: one collector,
            // started before the store is written, so that no read of the settings file meets its replacement.
            val counted = export.viewModelScope.async { export.rateUsExportedUseCase.repository.exported.first { it } }
            export.sink.invoke(ProcessingCompleteEvent("content://exported/reel.mp4"))
            awaitMainLooper(500, Duration.ofMillis(10)) { export.stateFlow().value is CompletedReelState }
            awaitMainLooper(500, Duration.ofMillis(10)) { counted.isCompleted }
            val opened = export.viewModelScope.async { export.browserManager.intents().first() as IntentLauncher }
            export.sink.invoke(ShareClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { opened.isCompleted }
            assertEquals("content://exported/reel.mp4", runBlocking { opened.await() }.intent.data.toString())
            // The share is reported with the reel's template, and the completed screen's "How to add music?" too.
            export.sink.invoke(SecondaryClicked)
            amplitudeEvents(backend) { sent ->
                sent.any { it.type == "how does sound work shown" } && sent.any {
                    it.type == "export success" && it["event_properties"]!!.jsonObject["template name"]?.jsonPrimitive?.content == "91_reels_summer_ocean"
                }
            }
            export.sink.invoke(BackClicked)
            awaitMainLooper(500, Duration.ofMillis(10)) { closed.isCompleted }
            assertEquals(ExportReset, runBlocking { closed.await() })
        } finally {
            screen.cancel()
        }

        val missing = graphViewModel(appGraph(), ReelViewModel::class)
        val missingClosed = missing.viewModelScope.async { missing.events.first() }
        missing.viewModelScope.launch { missing.stateFlow().collect {} }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { missingClosed.isCompleted }
            assertEquals(ExportReset, runBlocking { missingClosed.await() })
        } finally {
            // The export's wait for the permission ends with the view model's scope.
            export.viewModelScope.cancel()
            missing.viewModelScope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Opened on the app's navigation (the main graph's reel export route, as the reels maker opens it), the
     * screen shows the export's footer and the export's messages; its retry and share reach the view model, and its
     * back closes the screen.
     */
    @Test
    fun theExportRouteShowsTheScreenWhoseActionsReachTheViewModel() {
        startFirebase(app)
        // The footer's progress indicator runs for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                DialogHost {
                    val screens: @Composable () -> Unit = { NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0)) }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, screens), currentComposer, 0)
                }
            }
        }
        val nodes = { host.get().window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val clickable = { label: String -> nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (text(n) == label || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true) } }
        val shown = { label: String -> nodes().any { text(it) == label } }
        val repository = appGraph().reelRepository.get() as StorageRouter
        runBlocking { repository.saveReel(reel, Holder.Temporary) }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            nav.navigate("reels/export?id=${reel.id}&context=my_projects&categoryName=reels")
            awaitMainLooper(300, Duration.ofMillis(20)) { shown(host.get().getString(R.string.reel_export_saving)) }
            export = ViewModelProvider(nav.currentBackStackEntry!!)[ReelViewModel::class.java]
            awaitMainLooper(300, Duration.ofMillis(20)) { export.stateFlow().value is ProcessingReelState }
            export.sink.invoke(ProcessingFailedEvent)
            val retry = host.get().getString(R.string.reel_export_retry_button)
            awaitMainLooper(300, Duration.ofMillis(20)) { shown(retry) }
            clickable(retry).config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { export.stateFlow().value is ProcessingReelState }

            export.sink.invoke(ProcessingCompleteEvent("content://exported/reel.mp4"))
            val share = host.get().getString(R.string.reel_export_add_music_instagram_button)
            awaitMainLooper(300, Duration.ofMillis(20)) { shown(share) }
            val opened = export.viewModelScope.async { export.browserManager.intents().first() as IntentLauncher }
            clickable(share).config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { opened.isCompleted }
            assertEquals("content://exported/reel.mp4", runBlocking { opened.await() }.intent.data.toString())
            // The export's message from the view model shows on the screen.
            runBlocking { export.sendEffect(ExportEvent.Saved) }
            awaitMainLooper(300, Duration.ofMillis(20)) { shown(host.get().getString(R.string.reel_export_saved)) }

            clickable("back").config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowChoreographer.setPaused(false)
        }
    }
}
