package app.export

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import app.categories.Template
import app.categories.UserCategories
import app.datatypes.MediaScene
import app.media11.ResourceHolder
import app.templates.UserTemplatesStore
import com.landetia.android.app.AppCore
import export.ExportStats
import java.io.File
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.testing.clearFileProviderCache
import export.VideoDescription
import kotlin.time.Duration.Companion.seconds
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.editor4.ActionRouter
import app.editor5.ExportAction
import app.navigation.ChooseAuthRoute
import app.navigation.ExportRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.awaitMainLooper
import app.testing.awaitStoreUpdates
import app.testing.composeRoot
import app.testing.startFirebase
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The editor's export request opens the export screen (ShareScreens.ExportScreen) on the app's navigation: the
 * graph's view model for the route's story, the screen preparing it; Cancel leaves the screen for the opener. Once
 * the story is exported the screen shows its share targets, and a save to the camera roll puts it in the gallery and shows its message.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ExportRouteTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    private var shared: ExportViewModel? = null

    // A share counts the export and sets the rate-us mark: leave neither (nor the saved story) behind.
    @After
    fun clear() = runBlocking<Unit> {
        shared?.rateUsExportedUseCase?.repository?.setExported(false)
        AppConfigDataStore(app).edit { it.remove(AppConfigPreferences.exportCountKey) }
        saved.collectValue { persistentListOf() }
    }

    /** Opens the export route for [story] from the main graph, runs [steps] on the screen's nodes and closes the host. */
    private fun onExportScreen(story: UUID, steps: (NavHostController, () -> List<SemanticsNode>) -> Unit) {
        // The graph's analytics reach Firebase, which the app starts at its start.
        startFirebase(app)
        // The preparing screen's progress indicator runs for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        val nodes = { host.get().window.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            ActionRouter(nav, nav.currentBackStackEntry!!).route(ExportAction(story))
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ExportRoute.ROUTE_PATTERN && nodes().any { text(it) == app.getString(R.string.stories_maker_export_preparing) } }
            steps(nav, nodes)
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // The export screen writes its preview's load infos from the main thread: leave no update behind.
            awaitStoreUpdates(ResourceHolder(app).dataStore)
        }
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    @Test
    fun theExportRequestOpensTheExportScreenAndCancelLeavesIt() {
        // No story of the user's or the app's templates has this id: the screen stays preparing.
        val story = UUID.randomUUID()
        onExportScreen(story) { nav, nodes ->
            assertEquals(story.toString(), nav.currentBackStackEntry!!.arguments!!.getString("templateId"))
            assertEquals("main", nav.currentBackStackEntry!!.arguments!!.getString("context"))

            nodes().first { text(it) == app.getString(R.string.cancel) }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
        }
    }

    @Test
    fun aFailedExportShowsItsErrorAndCancelLeaves() {
        val scene = MediaScene.createDefault()
        val story = Template(scene.id, UserCategories.userTemplateCategory.id, "Trip", scene)
        runBlocking { saved.collectValue { persistentListOf(story) } }
        onExportScreen(UUID.randomUUID()) { nav, nodes ->
            // The story's export fails where drawing starts (no EGL display): the screen says so instead of its targets.
            ViewModelProvider(nav.currentBackStackEntry!!)[ExportViewModel::class.java].sink.invoke(SceneLoaded(story))
            val failed = app.getString(R.string.stories_maker_export_error_failed)
            awaitMainLooper(200, Duration.ofMillis(20)) { nodes().any { text(it) == failed } }
            assert(nodes().none { text(it) == app.getString(R.string.stories_maker_export_to_camera_roll) })

            nodes().first { text(it) == app.getString(R.string.cancel) }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
        }
    }

    /** The system's media scanner, which answers each scan (Robolectric's never answers). */
    @Implements(MediaScannerConnection::class)
    class AnsweringMediaScanner {
        companion object {
            @JvmStatic @Implementation
            fun scanFile(context: Context, paths: Array<String>, types: Array<String>?, done: MediaScannerConnection.OnScanCompletedListener?) =
                paths.forEach { done?.onScanCompleted(it, null) }
        }
    }

    @Test
    @Config(shadows = [AnsweringMediaScanner::class])
    fun anExportedStoryShowsItsShareTargetsAndItsSaveToTheCameraRollIsInTheGallery() {
        val scene = MediaScene.createDefault()
        val story = Template(scene.id, UserCategories.userTemplateCategory.id, "Trip", scene)
        runBlocking { saved.collectValue { persistentListOf(story) } }
        clearFileProviderCache()
        val file = File(app.filesDir, "export/story.mp4").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        // The gallery's new video row (Robolectric's resolver numbers its inserts from 1) takes the copied bytes.
        val gallery = java.io.ByteArrayOutputStream()
        shadowOf(app.contentResolver).apply { setNextDatabaseIdForInserts(0) }
            .registerOutputStream(Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        onExportScreen(UUID.randomUUID()) { nav, nodes ->
            val viewModel = ViewModelProvider(nav.currentBackStackEntry!!)[ExportViewModel::class.java].also { shared = it }
            // The export the story starts fails where drawing starts (no EGL display); its result comes first here.
            viewModel.sink.invoke(SceneLoaded(story))
            viewModel.sink.invoke(ExportSuccess(export.ExportSuccess(VideoDescription(2.seconds, 64, 96), file, ExportStats(1, 1, false))))
            val targets = listOf(R.string.stories_maker_export_to_camera_roll, R.string.stories_maker_export_to_instagram,
                R.string.stories_maker_export_to_facebook, R.string.stories_maker_export_to_more).map { app.getString(it) }
            awaitMainLooper(200, Duration.ofMillis(20)) { nodes().map(::text).containsAll(targets) }

            // Camera roll saves the video into the gallery's movies, and the screen says so.
            nodes().first { text(it) == targets[0] }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { nodes().any { text(it) == app.getString(R.string.stories_maker_export_camera_roll_success) } }
            val row = shadowOf(app.contentResolver).insertStatements.last()
            assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.uri)
            assertEquals("video/mp4", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            assert(row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith(Environment.DIRECTORY_MOVIES + "/"))
            assertEquals(listOf<Byte>(1, 2, 3), gallery.toByteArray().toList())
        }
    }
}
