package app.export

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.categories.Template
import app.categories.UserCategories
import app.media11.ResourceHolder
import app.templates.UserTemplatesStore
import app.datatypes.MediaScene
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import events.channel.IntentResults
import events.channel.Session
import app.testing.amplitudeEvents
import app.testing.clearFileProviderCache
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.testing.type
import androidx.datastore.preferences.core.edit
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import com.landetia.android.app.AppCore
import export.ExportStats
import export.ImageDescription
import java.io.File
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The export store's pre-update hook (MultiHandler) as the graph's export view model runs it: a finished story
 * export, opened from the main screen and saved to the camera roll, is reported as "export success", counted, and
 * sets the rate-us mark.
 */
@RunWith(RobolectricTestRunner::class)
class StoryExportSuccessTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))
    private lateinit var viewModel: ExportViewModel

    // Other tests' exports count too: start from none, and leave none (nor the saved story) behind.
    @Before
    fun clearCount() = runBlocking<Unit> { AppConfigDataStore(app).edit { it.remove(AppConfigPreferences.exportCountKey) } }

    // A test that fails midway leaves the view model's share writing its stores, whose changes wait for the main
    // thread: end the view model, and write off the main thread while the looper works those changes off.
    @After
    fun clear() {
        viewModel.viewModelScope.cancel()
        val cleared = CoroutineScope(Dispatchers.IO).async {
            viewModel.rateUsExportedUseCase.repository.setExported(false)
            AppConfigDataStore(app).edit { it.remove(AppConfigPreferences.exportCountKey) }
            saved.collectValue { persistentListOf() }
        }
        awaitMainLooper(500) { cleared.isCompleted }
        runBlocking { cleared.await() }
    }

    /**
     * Shared to "More", the finished export's file goes to the system's share sheet, and to Instagram and Facebook their
     * story intents, through the share steps the activity runs; each share is counted.
     */
    @Test
    fun aFinishedExportSharedElsewhereHandsItsFileToTheSystemShareOrToInstagram() {
        startFirebase(app)
        clearFileProviderCache()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        viewModel = graphViewModel(appGraph(), ExportViewModel::class, bundleOf("context" to "main"))
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        // MainActivity's part (IntentSourceLauncher): it runs the share handler's steps with itself.
        viewModel.viewModelScope.launch { appGraph().shareHandler.get().let { it as IntentResults }.intents().collect { (it as Session).execute(activity.get()) } }
        val scene = MediaScene.createDefault()
        val story = Template(scene.id, UserCategories.userTemplateCategory.id, "Trip", scene)
        runBlocking { saved.collectValue { persistentListOf(story) } }
        val file = File(app.filesDir, "export/story.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)) }
        viewModel.sink.invoke(SceneLoaded(story))
        viewModel.sink.invoke(ExportSuccess(export.ExportSuccess(ImageDescription(64, 96), file, ExportStats(1, 1, false))))
        awaitMainLooper(300) { viewModel.stateFlow().value is ExportedState }

        // Each share is counted as the camera roll's is (their rate-us writes, false, are waited for by the clean-up).
        val counted = viewModel.viewModelScope.async {
            (viewModel.appConfigRepository as AppConfigRepository).preferences.exportCount.asFlow().first { it == 3 }
        }
        viewModel.sink.invoke(ShareToOther)
        var shared: Intent? = null
        awaitMainLooper(300) { shadowOf(activity.get()).nextStartedActivity?.also { shared = it } != null }
        assertEquals(listOf(Intent.ACTION_SEND, "image/jpeg"), listOf(shared!!.action, shared!!.type))
        assertEquals(FileProvider.getUriForFile(app, "com.landetia.android.app.provider", file), shared!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, shared!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Instagram, where it is installed, is handed the export as a story to add.
        val toStory = Intent("com.instagram.share.ADD_TO_STORY").setDataAndType(shared!!.getParcelableExtra(Intent.EXTRA_STREAM), "image/jpeg")
        shadowOf(app.packageManager).addResolveInfoForIntent(toStory, android.content.pm.ResolveInfo())
        viewModel.sink.invoke(ShareToInstagram)
        awaitMainLooper(300) { shadowOf(activity.get()).nextStartedActivity?.also { shared = it } != null }
        assertEquals(listOf(toStory.action, toStory.data, toStory.type), listOf(shared!!.action, shared!!.data, shared!!.type))
        // Facebook likewise, its own story intent.
        val toFacebook = Intent("com.facebook.stories.ADD_TO_STORY").setDataAndType(toStory.data, "image/jpeg")
        shadowOf(app.packageManager).addResolveInfoForIntent(toFacebook, android.content.pm.ResolveInfo())
        viewModel.sink.invoke(ShareToFacebook)
        awaitMainLooper(300) { shadowOf(activity.get()).nextStartedActivity?.also { shared = it } != null }
        assertEquals(listOf(toFacebook.action, toFacebook.data, toFacebook.type), listOf(shared!!.action, shared!!.data, shared!!.type))
        awaitMainLooper(300) { counted.isCompleted }
        activity.destroy()
    }

    @Test
    fun aFinishedExportSavedToTheCameraRollIsReportedCountedAndSetsTheRateUsMark() {
        startFirebase(app)
        viewModel = graphViewModel(appGraph(), ExportViewModel::class, bundleOf("context" to "main"))
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        val scene = MediaScene.createDefault()
        val story = Template(scene.id, UserCategories.userTemplateCategory.id, "Trip", scene)
        runBlocking { saved.collectValue { persistentListOf(story) } }
        // The export the saved story starts fails where drawing starts (no EGL display); its result comes first here.
        viewModel.sink.invoke(SceneLoaded(story))
        viewModel.sink.invoke(ExportSuccess(export.ExportSuccess(ImageDescription(64, 96), File("story.jpg"), ExportStats(1, 1, false))))
        awaitMainLooper(300) { viewModel.stateFlow().value is ExportedState }
        // The rate-us mark and the count, each through one collector started before the stores are written, so that
        // no read of a settings file meets its replacement.
        val marked = viewModel.viewModelScope.async { viewModel.rateUsExportedUseCase.repository.exported.first { it } }
        val counted = viewModel.viewModelScope.async {
            (viewModel.appConfigRepository as AppConfigRepository).preferences.exportCount.asFlow().first { it == 1 }
        }
        viewModel.sink.invoke(ShareSucceeded(ExportTarget.CameraRoll))

        val success = amplitudeEvents(backend) { sent -> sent.any { it.type == "export success" } }.first { it.type == "export success" }
        val properties = success["event_properties"]!!.jsonObject
        assertEquals("camera roll", properties["method"]!!.jsonPrimitive.content)
        assertEquals("main screen", properties["context"]!!.jsonPrimitive.content)
        awaitMainLooper(300) { marked.isCompleted }
        // The count is raised after the event is sent, beside the rate-us mark: wait for it too.
        awaitMainLooper(300) { counted.isCompleted }
    }
}
