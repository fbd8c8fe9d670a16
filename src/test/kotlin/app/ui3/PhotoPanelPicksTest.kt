/*
 * Puts a 300 by 200 photo layer into a default scene through the editor view model's Init effect,
 * then selects it in the view model's repository. Each test then drives one panel's dispatcher or
 * slider directly. After each call it runs the main looper and reads the photo back from the
 * repository's scene. An intermediate value changes the photo but leaves the undo history empty. A
 * final value, or a filter chosen in the picker, adds an undoable step. The tests also check the
 * analytics events reported, and that every event is forwarded to the given callback in order.
 */
package app.ui3

import app.testing.editorViewModel

import app.testing.appGraph
import app.frames.ImageDownloader
import app.api.ItemLoader
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.adjust.AdjustInfo
import app.adjust.AdjustmentTools
import app.adjust.ConfirmedValue
import app.adjust.PickedValue
import app.analytics.events2.AdjustApplied
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.MediaPlacement
import app.analytics.events2.MediaType
import app.analytics.events2.OpacityApplied
import androidx.compose.runtime.mutableStateOf
import app.editor.OpacityEvent
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.datatypes.AdjustType
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.MediaScene
import app.datatypes.Size
import app.editor.AdjustEvent
import app.editor.AdjustSelection
import app.editor.ApplyTextAlpha
import app.editor.FilterEvent
import app.editor.FilterMenuItem
import app.editor3.StoryEditorRepository
import app.filter4.ConfirmPicker
import app.filter4.FilterItem
import app.filter4.Selected
import app.filter4.ValuePicked
import app.media13.Filter
import app.analytics.events2.FilterApplied
import com.landetia.android.app.core.model.data.FilterName
import app.editor.menu.ContentType
import app.editor.menu.Session2
import app.editor5.EditorViewModel2
import app.editor5.EffectDispatcher
import app.editor5.Init
import app.media11.ResourceHolder
import app.media13.Photo
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import app.undo.UndoRedoBox
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.DecodeOptions

/** The adjust and filter panels' picks (and the filter strength and opacity sliders) on the selected photo: shown, recorded once final, and reported. */
@RunWith(RobolectricTestRunner::class)
class PhotoPanelPicksTest {
    /**
     * Collects every analytics event passed to the view model and the dispatchers. JUnit creates a
     * new test instance per test method, so the list starts empty in each test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val analytics = object : Analytics {
        override fun track(event: AnalyticsEvent) { tracked += event }
    }
    /**
     * Built per test instance, so each test gets a fresh view model whose undo history starts
     * empty.
     */
    private val viewModel = editorViewModel(SavedStateHandle(), analytics,
        TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))

    /**
     * The photo's id is how open selects the layer and how photo() finds it in the scene.
     */
    private val photo = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 200f), type = Photo("content://photo/1")), LayerLevel(1u))
    private val photoSession = Session2(persistentListOf(), 0, ContentType.Photo)

    /**
     * Runs every task queued on the main looper, where the posted effects and updates land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): StoryEditorRepository {
        val blank = MediaScene.createDefault()
        // Init sets the scene to the default one with the photo added. The repository is read only
        // after idle, once the effect has run.
        EffectDispatcher(viewModel, 0)(Init(blank.copy(layers = blank.layers.add(photo))))
        idle()
        // !! fails the test at once if Init did not leave a repository on the view model.
        return viewModel.repository!!.also { it.select(photo.id) }
    }

    /**
     * The cast throws if the layer's media type is not a Photo.
     */
    private fun StoryEditorRepository.photo() = scene.value.layers.first { it.id == photo.id }.mediaItem.type as Photo

    @Test
    fun brightnessPickedThenConfirmedAdjustsThePhoto() {
        val story = open()
        fun adjust() = story.photo().adjust[AdjustType.BRIGHTNESS]
        val forwarded = mutableListOf<AdjustEvent>()
        val pick = DispatchLambda(photoSession, CoroutineScope(Dispatchers.Unconfined),
            { event: AdjustEvent -> forwarded += event }, story, AdjustSelection(AdjustmentTools.tools[2] as AdjustInfo), analytics)

        pick(PickedValue(0.4f))
        idle()
        assertEquals(0.4f, adjust())
        // A picked value is applied to the photo but not recorded, so there is nothing to undo and
        // no analytics event yet.
        assertFalse((viewModel.history.value as UndoRedoBox).canUndo)
        assertTrue(tracked.isEmpty())

        pick(ConfirmedValue(0.6f))
        idle()
        assertEquals(0.6f, adjust())
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
        // The confirmed value records one undo step and exactly one AdjustApplied event, for a
        // free-placed photo's brightness.
        assertEquals(listOf(AdjustApplied(MediaPlacement.FreeMedia, MediaType.Photo, AdjustType.BRIGHTNESS)), tracked)
        // Both events reach the callback unchanged and in order, each wrapped in AdjustEvent.
        assertEquals(listOf(AdjustEvent(PickedValue(0.4f)), AdjustEvent(ConfirmedValue(0.6f))), forwarded)
    }

    @Test
    fun aFilterChosenInThePickerIsAppliedAtTheMenuStrengthAndReported() {
        val story = open()
        val hudson = FilterItem(FilterName.Hudson, 0)
        // The menu lists a no-filter item and Hudson. Its 0.8f strength is the strength the test
        // expects a newly selected filter to get.
        val menu = FilterMenuItem(persistentListOf(FilterItem(null, 0), hudson), 0, 0.8f, null)
        val forwarded = mutableListOf<FilterEvent>()
        val pick = DispatchLambda(CoroutineScope(Dispatchers.Unconfined), { event: FilterEvent -> forwarded += event },
            menu, photoSession, story, analytics, 2)

        pick(Selected(hudson))
        idle()
        // Selecting Hudson applies it at the menu's 0.8 and records an undo step straight away,
        // unlike the sliders' intermediate values.
        assertEquals(Filter(FilterName.Hudson, 0.8f), story.photo().filter)
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
        // The report names the filter as the string Hudson.
        assertEquals(listOf(FilterApplied(MediaPlacement.FreeMedia, MediaType.Photo, "Hudson")), tracked)
        assertEquals(listOf(FilterEvent(Selected(hudson))), forwarded)
    }

    @Test
    fun theStrengthSliderSetsTheChosenFiltersStrength() {
        val story = open()
        val menu = FilterMenuItem(persistentListOf(FilterItem(null, 0), FilterItem(FilterName.Hudson, 0)), 1, 0.8f, 0.8f)
        val forwarded = mutableListOf<FilterEvent>()
        val slider = DecodeOptions(ApplyTextAlpha(Session2(persistentListOf(menu), 0, ContentType.Photo)),
            CoroutineScope(Dispatchers.Unconfined), { event: FilterEvent -> forwarded += event }, photoSession, story, 6)

        slider(ValuePicked(0.3f))
        idle()
        assertEquals(Filter(FilterName.Hudson, 0.3f), story.photo().filter)
        // A value picked while sliding changes the filter's strength to 0.3 but records nothing to
        // undo.
        assertFalse((viewModel.history.value as UndoRedoBox).canUndo)

        slider(ConfirmPicker(0.5f))
        idle()
        assertEquals(Filter(FilterName.Hudson, 0.5f), story.photo().filter)
        // The confirmed 0.5 replaces the strength and becomes one undoable step.
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
        assertEquals(listOf(FilterEvent(ValuePicked(0.3f)), FilterEvent(ConfirmPicker(0.5f))), forwarded)
    }

    @Test
    fun theOpacitySliderSetsThePhotosOpacity() {
        val story = open()
        // The opacity slider's analytics event is checked through this state, not through tracked.
        val applied = mutableStateOf<Any?>(null)
        val forwarded = mutableListOf<Any?>()
        val slider = DecodeOptions(photoSession, CoroutineScope(Dispatchers.Unconfined), { event: Any? -> forwarded.add(event) }, story, applied)

        slider(ValueChanged(0.4f))
        idle()
        assertEquals(0.4f, story.photo().opacity)
        // The live value changes the photo's opacity without an undo step.
        assertFalse((viewModel.history.value as UndoRedoBox).canUndo)

        slider(ValueSelected(0.7f))
        idle()
        assertEquals(0.7f, story.photo().opacity)
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
        // The final opacity records one undo step and leaves an OpacityApplied event for a
        // free-placed photo in applied.
        assertEquals(OpacityApplied(MediaPlacement.FreeMedia, MediaType.Photo), applied.value)
        // The callback receives both slider events in order, each wrapped in OpacityEvent.
        assertEquals(listOf(OpacityEvent(ValueChanged(0.4f)), OpacityEvent(ValueSelected(0.7f))), forwarded)
    }
}
