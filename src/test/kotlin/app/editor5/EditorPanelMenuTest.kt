/*
 * Tests the editor's reducer for panel menu events. The view model is built from the app graph.
 * Its uiState is then overwritten with a LoadedState whose active media item holds a test menu.
 * Panel events go through onAction wrapped in PanelEvent, and the menu session is read back from
 * uiState. openMenu first waits for the view model's own answers to two selections, so none of
 * them can replace the test's menu later. Every send idles the main looper so the reducer has run
 * before the asserts.
 */
package app.editor5

import org.junit.Before
import app.testing.plantDebugLog
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import animation2.SingleAnimationController
import app.adjust.AdjustInfo
import app.adjust.ConfirmedValue
import app.adjust.PickedValue
import app.adjust.SelectedAdjust
import app.assets.CropMasks
import app.categories.Template
import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.datatypes.Layer
import app.datatypes.NoneFill
import app.datatypes.AdjustType
import app.editor.AdjustEvent
import app.editor.AdjustMenuItem
import app.editor.CollectFloatContinuationB
import app.editor.CropEvent
import app.editor.CropMenuItem
import app.editor.EffectEvent
import app.editor.FilterEvent
import app.editor.FilterMenuItem
import app.editor.OpacityEvent
import app.editor.ShapeBorder
import app.editor.ShapeBorderEvent
import app.editor.SoundMenuItem
import app.editor.menu.ContentType
import app.editor.menu.MediaItem
import app.editor.menu.MenuItem
import app.editor.menu.MenuItemTapped
import app.editor.menu.OpacityMenuItem
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.editor.menu.Session2
import app.effects.EffectSelected
import app.effects.EffectsMenuItem
import app.egl.TemplateLoader
import app.exitdialog.RenderOptions
import app.filter4.ConfirmPicker
import app.filter4.FilterItem
import app.filter4.ImagesUpdated
import app.filter4.Selected
import app.fontselector.ui.BorderValue
import app.fontselector.ui.ColorHighlightNone
import app.fontselector.ui.ColorSelection
import app.glrender.GraphicsContext
import app.media13.EffectType
import app.media13.Photo
import selection2.Selected as SelectedCrop
import app.render4.DrawableView
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.R
import com.landetia.android.app.core.model.data.FilterName
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The panels' menu events, sent as the panels send them, on the selected layer's menu through the editor's reducer. */
@RunWith(RobolectricTestRunner::class)
class EditorPanelMenuTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    /**
     * This is started lazily by openMenu. A test that needs the repository earlier calls
     * startEditor itself. JUnit's per-test instances mean no editor is shared between tests.
     */
    private lateinit var viewModel: EditorViewModel2

    /** The editor that the app's graph makes, on a blank story. */
    private fun startEditor() {
        // Firebase is started with the application context before the graph builds the view model.
        // The wait then holds until the view model has a repository.
        startFirebase(ApplicationProvider.getApplicationContext())
        viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        awaitMainLooper(500) { viewModel.repository != null }
    }

    /**
     * The editor, its screen state loaded with a menu of [items] for [layer], after the view model has answered the selection
     * with its own menu (SelectMediaEvent, ClearSelectionEvent; none for a photo): a selection of an unknown layer, then the one
     * made, each answer awaited by its own log line, so that no earlier answer comes after the test's menu.
     */
    private fun openMenu(vararg items: MenuItem, layer: Layer? = null) {
        // If the test already called startEditor, its editor and any layers it added are kept.
        if (!::viewModel.isInitialized) startEditor()
        val story = viewModel.repository!!
        // The first id is unknown to the story. The second is the current selection, which may be
        // null, and a null is answered with ClearSelectionEvent.
        for (id in listOf(UUID.randomUUID(), story.state.value)) {
            // The active item is reset to a non-null placeholder each time. The wait below then
            // only ends once the view model's answer has cleared activeMediaItem.
            loadWith(MediaItem(null, Session2(persistentListOf(), 0, ContentType.Photo)))
            // Only log lines written after this count are searched. An earlier answer mentioning
            // the same id cannot end the wait.
            val before = ShadowLog.getLogsForTag("EditorViewModel").size
            story.select(id)
            val answer = id?.toString() ?: "ClearSelectionEvent"
            awaitMainLooper(500) {
                ShadowLog.getLogsForTag("EditorViewModel").drop(before).any { it.msg.contains(answer) } &&
                    (viewModel.uiState.value as LoadedState).activeMediaItem == null
            }
        }
        // The session starts at index 0. So a single-item menu has its item selected, and in
        // two-item menus the second item stays closed until tapped.
        loadWith(MediaItem(layer, Session2(persistentListOf(*items), 0, ContentType.Photo)))
    }

    private fun loadWith(menu: MediaItem) {
        val scene = viewModel.repository!!.scene.value
        // This view draws nothing. The GraphicsContext only needs an object to hold.
        val view = object : DrawableView {
            override val tag = "StoryEdit"
            override fun onViewPortChanged(width: Int, height: Int) = Unit
            override fun onDraw() = Unit
            override fun destroy() = Unit
        }
        // Assigning uiState directly replaces whatever state the view model had. The current scene
        // serves as the loaded scene, the template's scene and the last argument. Undo and redo
        // both start disabled.
        viewModel.uiState.value = LoadedState(scene, Template(UUID.randomUUID(), UUID.randomUUID(), "Blank", scene),
            UndoRedoState(false, false), menu,
            GraphicsContext(RenderOptions(TemplateLoader(CoroutineScope(Dispatchers.Unconfined)), "StoryEdit"), view, null),
            viewModel.repository!!, scene, SingleAnimationController(), ExitDialogState({}, {}))
    }

    private fun send(event: CollectFloatContinuationB) {
        viewModel.onAction(PanelEvent(event))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! throws if a reducer step has cleared activeMediaItem.
     */
    private fun session() = (viewModel.uiState.value as LoadedState).activeMediaItem!!.session

    @Test
    fun theTappedAdjustItemOpensAndAConfirmedValueReplacesItsAdjust() {
        val brightness = AdjustInfo(AdjustType.BRIGHTNESS, R.string.adjust_brightness, R.drawable.ic_adjust_brightness, -1f..1f)
        val contrast = AdjustInfo(AdjustType.CONTRAST, R.string.adjust_contrast, R.drawable.ic_adjust_contrast, -1f..1f)
        val adjust = AdjustMenuItem(persistentListOf(brightness, contrast), null)
        openMenu(SoundMenuItem(true), adjust)

        // An adjust event while another item is open keeps the menu.
        send(AdjustEvent(SelectedAdjust(brightness)))
        assertEquals(adjust, session().items[1])
        send(MenuItemTapped(adjust))
        assertEquals(1, session().selectedIndex)
        send(AdjustEvent(SelectedAdjust(brightness)))
        // The picked value is shown on the selected adjust before it is confirmed.
        send(AdjustEvent(PickedValue(0.4f)))
        assertEquals(0.4f, (session().selected as AdjustMenuItem).selected!!.value)
        send(AdjustEvent(ConfirmedValue(0.4f)))
        // Confirming clears the open adjust and writes 0.4 into brightness. Contrast keeps 0, so
        // the values read [0.4, 0].
        val confirmed = session().selected as AdjustMenuItem
        assertNull(confirmed.selected)
        assertEquals(listOf(0.4f, 0f), confirmed.adjusts.map { it.value })
    }

    @Test
    fun aChosenFilterKeepsItsConfirmedStrengthAndThePreviewsFillTheFilterItems() {
        val none = FilterItem(null, 0)
        val amaro = FilterItem(FilterName.Amaro, 0)
        // This menu starts on the none filter, at index 0, with strength 1 and its picker value
        // also 1.
        openMenu(FilterMenuItem(persistentListOf(none, amaro), 0, 1f, 1f))

        send(FilterEvent(Selected(amaro)))
        send(FilterEvent(ConfirmPicker(0.5f)))
        // Choosing Amaro and confirming 0.5 moves the index to 1 and keeps 0.5 as the strength.
        // configurableStrength goes back to null.
        val confirmed = session().selected as FilterMenuItem
        assertEquals(1, confirmed.selectedIndex)
        assertEquals(0.5f, confirmed.strength)
        assertNull(confirmed.configurableStrength)

        val original = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val rendered = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The original bitmap goes to the item with no filter name. Each rendered bitmap goes to
        // the item with the matching name. assertSame shows the same instances are stored.
        send(FilterEvent(ImagesUpdated(original, mapOf(FilterName.Amaro to rendered))))
        val filters = (session().selected as FilterMenuItem).filters
        assertSame(original, filters[0].bitmap)
        assertSame(rendered, filters[1].bitmap)
    }

    // Tapping the filter already chosen opens its strength picker at the current strength.
    @Test
    fun theChosenFilterTappedAgainOpensItsStrengthPicker() {
        val amaro = FilterItem(FilterName.Amaro, 0)
        // Amaro, at index 1, is already chosen with strength 0.7, and no picker is open.
        openMenu(FilterMenuItem(persistentListOf(FilterItem(null, 0), amaro), 1, 0.7f, null))

        send(FilterEvent(Selected(amaro)))
        assertEquals(0.7f, (session().selected as FilterMenuItem).configurableStrength)
    }

    @Test
    fun theShapeBorderPickerSetsTheBorderAndATapOnTheItemClosesThePicker() {
        val border = ShapeBorder(NoneFill, 0f, false)
        openMenu(SoundMenuItem(true), border)
        // The tap selects the border item at index 1. The next event opens its colour picker.
        send(MenuItemTapped(border))
        send(ShapeBorderEvent(ColorHighlightNone))
        assertTrue((session().selected as ShapeBorder).isColorPickerActive)
        val red = androidx.compose.ui.graphics.Color.Red.value.toLong()
        // This is a Compose colour's packed value, converted with toHmColor for the comparison.
        send(ShapeBorderEvent(ColorSelection(red)))
        send(ShapeBorderEvent(BorderValue(3f, false)))
        val open = session().selected as ShapeBorder
        assertEquals(ColorFillColor(red.toHmColor()), open.fill)
        assertEquals(3f, open.width)

        // Tapping the open item stores it at index 1 with the chosen fill and width, and false as
        // its third value. Before the tap, isColorPickerActive was true.
        send(MenuItemTapped(open))
        assertEquals(ShapeBorder(ColorFillColor(red.toHmColor()), 3f, false), session().items[1])
    }

    @Test
    fun anEffectChosenInTheEffectsPanelBecomesTheEffectsItemsEffect() {
        openMenu(EffectsMenuItem(null))
        send(EffectEvent(EffectSelected(EffectType.Bokeh)))
        assertEquals(EffectsMenuItem(EffectType.Bokeh), session().selected)
    }

    @Test
    fun theOpacitySlidersValueIsKeptOnTheOpacityItem() {
        openMenu(OpacityMenuItem(1f))
        // A moving value and a selected value are both written onto the opacity item.
        send(OpacityEvent(ValueChanged(0.6f)))
        assertEquals(OpacityMenuItem(0.6f), session().selected)
        send(OpacityEvent(ValueSelected(0.3f)))
        assertEquals(OpacityMenuItem(0.3f), session().selected)
    }

    @Test
    fun aCropMaskPickedForTheSelectedPhotoCropsItAndBecomesTheCropItemsMask() {
        // The editor is started here so that a photo exists before openMenu. openMenu then reuses
        // this editor.
        startEditor()
        val story = viewModel.repository!!
        EffectDispatcher(viewModel, 0)(AddMedia(Photo("content://photo/1"), story))
        // Two layers means the blank story's one layer plus the added photo, which is appended
        // last.
        awaitMainLooper(500) { story.scene.value.layers.size == 2 }
        val photo = story.scene.value.layers.last()
        story.select(photo.id)
        val circle = CropMasks.basicMasks[1]
        openMenu(CropMenuItem(CropMasks.squareMask), layer = photo)

        // The menu item becomes a CropMenuItem holding all of CropMasks.basicMasks with the picked
        // mask.
        send(CropEvent(SelectedCrop(circle)))
        assertEquals(CropMenuItem(CropMasks.basicMasks, circle), session().selected)
        fun crop() = (story.scene.value.layers.first { it.id == photo.id }.mediaItem.type as Photo).crop?.name
        // The crop reaches the photo's layer later than the menu update, so the test waits for the
        // mask name instead of asserting at once.
        awaitMainLooper(500) { crop() == circle.name }
    }
}
