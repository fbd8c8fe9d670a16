/*
 * Robolectric tests that open the editor view model on a default scene plus chosen layers, edit
 * those layers through the editor's effects, actions and panel handlers, then check both the scene
 * and the undo history. Every test calls open first, which sends Init and waits for the
 * repository. Every edit is followed by idle(), so work posted to the main looper has run before
 * any assert. The history is read as an UndoRedoBox, and canUndo shows whether an edit was
 * recorded. Edits flagged as still moving change the scene but leave canUndo false; final edits
 * set it.
 */
package app.editor3

import org.junit.Before
import app.testing.plantDebugLog
import app.testing.editorViewModel

import app.testing.appGraph
import app.frames.ImageDownloader
import app.api.ItemLoader
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.datatypes.Color
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Size
import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.datatypes.VectorPath
import app.editor.EventHandler
import app.editor.ShapeColorEvent
import app.editor.applyOpacity
import app.fontselector.ui.ColorHighlight
import app.media13.ShapeMediaType
import kotlinx.coroutines.CoroutineScope
import app.editor.contentContinuation
import app.editor5.EditorViewModel2
import app.editor5.EffectDispatcher
import app.editor5.Init
import app.editor5.Undo
import app.editor5.ChangeText
import app.editor5.AddMedia
import app.editor5.Redo
import org.robolectric.shadows.ShadowLog
import app.editor5.SwitchPhotoCropEvent
import app.datatypes.NoneFill
import app.fontselector.ui.BorderValue
import app.fontselector.ui.ColorSelection
import app.fontselector.ui.ShapeDeleteEvent
import app.profile.CropMaskShape
import org.junit.Assert.assertNull
import app.editor5.ItemBoundedBoxChanged
import app.editor5.BoundsShiftChanged
import app.editor5.NewText
import font.SansSerifFonts
import app.text.ShiftVector
import app.datatypes.BoundedBox
import app.media9.AppEventHandler
import app.datatypes.Color2
import app.datatypes.FontParameters
import app.datatypes.LeftAlign
import app.datatypes.TextParameters
import app.fill.event.TextAlign
import app.fill.event.TextColor
import app.fill.event.TextFont
import app.font.model.Resource2
import app.font.model.TextFontItem
import app.media13.TextMedia
import app.fill.event.OpacityUpdate
import app.media13.Background
import app.media13.BackgroundColor
import app.media13.Photo
import app.media11.ResourceHolder
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import app.undo.UndoRedoBox
import app.datatypes.MediaScene
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A layer edited through the editor's own commands: shown at once, recorded once final, undone. */
@RunWith(RobolectricTestRunner::class)
class LayerEditTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own view model. The
     * Analytics stub drops every event. The template repository runs on Dispatchers.Unconfined, so
     * its work runs on the calling thread.
     */
    private val viewModel = editorViewModel(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) = Unit
    }, TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))
    /**
     * Each test sends its effects through this dispatcher, as send(effect).
     */
    private val send = EffectDispatcher(viewModel, 0)
    /**
     * This is the photo layer open() adds by default: 300 by 200 at level 1. Its random id is how
     * photo() and the selection find it again.
     */
    private val photo = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 200f), type = Photo("content://photo/1")), LayerLevel(1u))

    /**
     * This runs everything queued on the main looper. Without it, the asserts would read the scene
     * before the view model had applied the change.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The given layers are appended after the default scene's own layers. The !! fails the test if
     * Init has not produced a repository by the time the looper is idle.
     */
    private fun open(vararg layers: Layer = arrayOf(photo)): StoryEditorRepository {
        val blank = MediaScene.createDefault()
        send(Init(blank.copy(layers = blank.layers.addAll(layers.toList()))))
        idle()
        return viewModel.repository!!
    }

    /**
     * The scene is reread on each call, so every assert sees the latest state. The cast throws if
     * the layer is no longer a Photo.
     */
    private fun StoryEditorRepository.photo() = scene.value.layers.first { it.id == photo.id }.mediaItem.type as Photo

    @Test
    fun opacitySliderChangesTheSelectedPhotoAndUndoTakesItBack() {
        val story = open()
        val history = viewModel.history.value as UndoRedoBox
        story.select(photo.id)

        // The true flag marks a change still in progress: opacity becomes 0.3 but nothing is
        // recorded.
        runBlocking { applyOpacity(story, OpacityUpdate(0.3f, true)) }
        idle()
        assertEquals(0.3f, story.photo().opacity)
        // While the slider moves, nothing is recorded.
        assertFalse(history.canUndo)

        // The false flag marks the final value: opacity becomes 0.5 and the change is recorded.
        runBlocking { applyOpacity(story, OpacityUpdate(0.5f, false)) }
        idle()
        assertEquals(0.5f, story.photo().opacity)
        assertTrue(history.canUndo)

        // A single undo returns opacity to 1, its value before the slider moved. The 0.3 step was
        // never a separate entry, so canUndo is false again.
        send(Undo(story))
        idle()
        assertEquals(1f, story.photo().opacity)
        assertFalse(history.canUndo)
    }

    @Test
    fun backgroundColourReplacesTheStorysBackground() {
        val story = open()
        // The false flag makes this a final change. The new colour replaces the content of the
        // scene's Background layer, and the change is recorded, as the canUndo check shows.
        runBlocking { story.contentContinuation(BackgroundColor(Color.BLACK), false) }
        idle()
        val background = story.scene.value.layers.first { it.mediaItem.type is Background }.mediaItem.type as Background
        assertEquals(BackgroundColor(Color.BLACK), background.content)
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
    }

    @Test
    fun shapeColourPickerRecoloursTheSelectedShape() {
        // This shape's fill and border are changed through EventHandler, not through the view
        // model's actions.
        val shape = Layer(UUID.randomUUID(), MediaItem(type = ShapeMediaType(VectorPath("M0 0L1 0L1 1Z"))), LayerLevel(2u))
        val story = open(shape)
        story.select(shape.id)
        val forwarded = mutableListOf<Any?>()
        // The ARGB value 0xFFFF0000 is shifted into the upper 32 bits of the Long. This is the
        // packed layout a Compose Color uses for sRGB, and toHmColor turns it into the app's
        // colour.
        val red = 0xFFFF0000L shl 32
        // The handler does two things with a ColorHighlight. It recolours the selected shape's
        // foreground, and it forwards the event, wrapped in ShapeColorEvent, to the lambda that
        // collects into forwarded.
        EventHandler(CoroutineScope(Dispatchers.Unconfined), { forwarded += it }, story, 1)(ColorHighlight(red))
        idle()
        val type = story.scene.value.layers.first { it.id == shape.id }.mediaItem.type as ShapeMediaType
        assertEquals(ColorFillColor(red.toHmColor()), type.foreground)
        assertEquals(listOf(ShapeColorEvent(ColorHighlight(red))), forwarded)
    }

    @Test
    fun textIsTypedAndStyledThenUndone() {
        // The text starts as "Hi" with TextParameters left at their defaults apart from the font.
        // That is why CenterAlign is where undo lands below.
        val text = Layer(UUID.randomUUID(), MediaItem(type = TextMedia("Hi", TextParameters(FontParameters("Sans", "Roboto")))), LayerLevel(2u))
        val story = open(text)
        story.select(text.id)
        fun typed() = story.scene.value.layers.first { it.id == text.id }.mediaItem.type as TextMedia

        send(ChangeText(story, "Hello story", text.id))
        idle()
        // The text panel's events, as its handler takes them.
        val panel = AppEventHandler(CoroutineScope(Dispatchers.Unconfined), story, 1)
        panel(TextColor(Color2(Color2.RED), false))
        panel(TextFont(TextFontItem(FontParameters("Serif", "Lora"), Resource2(0))))
        panel(TextAlign(LeftAlign))
        idle()
        assertEquals("Hello story", typed().value)
        assertEquals(Color2.RED, typed().parameters.textColor)
        assertEquals(FontParameters("Serif", "Lora"), typed().parameters.font)
        assertEquals(LeftAlign, typed().parameters.textAlign)

        // One undo takes back only the last recorded step, the alignment, which returns to
        // CenterAlign. The colour and font set before it stay.
        send(Undo(story))
        idle()
        assertEquals(FontParameters("Serif", "Lora"), typed().parameters.font)
        assertEquals(app.datatypes.CenterAlign, typed().parameters.textAlign)
    }

    @Test
    fun cropBoxDraggedOnTheCanvasCropsTheSelectedPhoto() {
        val story = open()
        story.select(photo.id)
        val box = BoundedBox(0.1f, 0.9f, 0.2f, 0.8f)

        // With the true flag, the box becomes the photo's crop box at once, but canUndo stays
        // false.
        viewModel.onAction(ItemBoundedBoxChanged(box, true))
        idle()
        assertEquals(box, story.photo().crop?.box)
        assertFalse((viewModel.history.value as UndoRedoBox).canUndo)

        // The same box sent with the false flag is what records the crop.
        viewModel.onAction(ItemBoundedBoxChanged(box, false))
        idle()
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
    }

    @Test
    fun theTextDialogsTextIsAddedAsANewTextLayer() {
        val story = open()
        // The new text layer is appended last, at level 2, above the photo at level 1. It gets
        // SansSerifFonts.DEFAULT as its font, and the addition is recorded.
        viewModel.onAction(NewText("Hello"))
        idle()
        val added = story.scene.value.layers.last()
        assertEquals(LayerLevel(2u), added.level)
        assertEquals("Hello", (added.mediaItem.type as TextMedia).value)
        assertEquals(SansSerifFonts.DEFAULT, (added.mediaItem.type as TextMedia).parameters.font)
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)
    }

    @Test
    fun textSideHandlesWidenTheSelectedTextAlongItsAxis() {
        // This text is 300 wide and centred at x 0, so its edges are at -150 and 150. The asserts
        // read the centre's x from the transform's m30.
        val text = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 100f), type = TextMedia("Hi", TextParameters(FontParameters("Sans", "Roboto")))), LayerLevel(2u))
        val story = open(text)
        story.select(text.id)
        fun item() = story.scene.value.layers.first { it.id == text.id }.mediaItem
        val history = viewModel.history.value as UndoRedoBox

        // The right handle dragged right (the selection border reports the drag doubled, its angle atan2(dy, -dx)).
        viewModel.onAction(BoundsShiftChanged(ShiftVector(40f, 0f, false, Math.PI.toFloat()), true))
        idle()
        // Widening by 40 on the right gives width 340. The centre moves by half of that, from 0 to
        // 20, and the text switches to fixed bounds. Because the flag was true, nothing is
        // recorded yet.
        assertEquals(Size(340f, 100f), item().size)
        assertEquals(20f, item().transform.matrix.m30())
        assertTrue((item().type as TextMedia).useFixedBounds)
        assertFalse(history.canUndo)

        // The left handle dragged left widens it too, its centre moving left; a drag across the text's axis changes nothing.
        viewModel.onAction(BoundsShiftChanged(ShiftVector(-40f, 0f, true, 0f), false))
        viewModel.onAction(BoundsShiftChanged(ShiftVector(0f, 40f, false, (Math.PI / 2).toFloat()), false))
        idle()
        // The left drag widens the text by another 40, to 380, and moves the centre back by 20, to
        // 0. The cross-axis drag at π/2 changes neither value. Both final drags are recorded.
        assertEquals(Size(380f, 100f), item().size)
        assertEquals(0f, item().transform.matrix.m30())
        assertTrue(history.canUndo)
    }

    // A drag along the text whose angle is just under a full turn still counts: the left handle dragged left widens it.
    @Test
    fun aTextSideDragAngledJustUnderAFullTurnWidensTheText() {
        val text = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 100f), type = TextMedia("Hi", TextParameters(FontParameters("Sans", "Roboto")))), LayerLevel(2u))
        val story = open(text)
        story.select(text.id)

        // An angle of 2π − 0.025 is treated like an angle of 0. The left drag of −40 widens the
        // text from 300 to 340, the same as the earlier left drag.
        viewModel.onAction(BoundsShiftChanged(ShiftVector(-40f, 0f, true, (2 * Math.PI - 0.025).toFloat()), false))
        idle()
        assertEquals(Size(340f, 100f), story.scene.value.layers.first { it.id == text.id }.mediaItem.size)
    }

    // A text narrowed to the 100 wide minimum keeps its other side in place: the left handle dragged far right leaves the right edge at 150.
    @Test
    fun aTextNarrowedToItsMinimumKeepsItsOtherSideInPlace() {
        val text = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 100f), type = TextMedia("Hi", TextParameters(FontParameters("Sans", "Roboto")))), LayerLevel(2u))
        val story = open(text)
        story.select(text.id)

        // Dragging the left handle right by 250 would leave 300 − 250 = 50, so the width is held
        // at 100. The right edge stays at 150, which puts the centre at 150 − 50 = 100.
        viewModel.onAction(BoundsShiftChanged(ShiftVector(250f, 0f, true, Math.PI.toFloat()), false))
        idle()
        val item = story.scene.value.layers.first { it.id == text.id }.mediaItem
        assertEquals(Size(100f, 100f), item.size)
        assertEquals(100f, item.transform.matrix.m30())
    }

    @Test
    fun shapeBorderPanelSetsTheBorderThenRemovesIt() {
        val shape = Layer(UUID.randomUUID(), MediaItem(type = ShapeMediaType(VectorPath("M0 0L1 0L1 1Z"))), LayerLevel(2u))
        val story = open(shape)
        story.select(shape.id)
        fun type() = story.scene.value.layers.first { it.id == shape.id }.mediaItem.type as ShapeMediaType
        val blue = 0xFF0000FFL shl 32
        // The third handler argument differs from the colour test's 1. Events go to a no-op
        // lambda, so only the scene changes are checked.
        val border = EventHandler(CoroutineScope(Dispatchers.Unconfined), {}, story, 3)

        // The width and colour land on the shape's borderWidth and border, not on its foreground.
        border(BorderValue(6f, false))
        border(ColorSelection(blue))
        idle()
        assertEquals(6f, type().borderWidth)
        assertEquals(ColorFillColor(blue.toHmColor()), type().border)

        // ShapeDeleteEvent clears the border fill to NoneFill. The test does not check borderWidth
        // afterwards.
        border(ShapeDeleteEvent)
        idle()
        assertEquals(NoneFill, type().border)
    }

    @Test
    fun cropSwitchedOnAndOffForAPhoto() {
        val story = open()

        // Switching crop on gives the photo a Square crop mask and records the change. Switching
        // it off sets crop back to null.
        viewModel.onAction(SwitchPhotoCropEvent(photo.id, true))
        idle()
        assertEquals(CropMaskShape.Square, story.photo().crop?.name)
        assertTrue((viewModel.history.value as UndoRedoBox).canUndo)

        viewModel.onAction(SwitchPhotoCropEvent(photo.id, false))
        idle()
        assertNull(story.photo().crop)
    }

    @Test
    fun addedShapeGoesOnTopAndUndoTakesItAway() {
        val story = open()
        val shape = ShapeMediaType(VectorPath("M0 0L1 0L1 1Z"))
        // The added shape is appended last, at level 2, above the photo.
        send(AddMedia(shape, story))
        idle()
        val added = story.scene.value.layers.last()
        assertEquals(shape, added.mediaItem.type)
        assertEquals(LayerLevel(2u), added.level)

        // Undo removes the layer by id. Redo puts back a layer equal to the one added, including
        // its id, and again in last place.
        send(Undo(story))
        idle()
        assertFalse(story.scene.value.layers.any { it.id == added.id })
        send(Redo(story))
        idle()
        assertEquals(added, story.scene.value.layers.last())
    }

    @Test
    fun theEditorHearsOfEachLayerChange() {
        val story = open()
        send(AddMedia(ShapeMediaType(VectorPath("M0 0L1 0L1 1Z")), story))
        idle()
        val added = story.scene.value.layers.last()
        // The listener the view model started on opening hands it the change as a LayerChanged event.
        assertTrue(ShadowLog.getLogsForTag("EditorViewModel").any { it.msg == "Reducing event: LayerChanged(change=Added(layer=$added))" })
    }
}
