package app.editor5

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import animation2.SingleAnimationController
import app.adjust.AdjustInfo
import app.adjust.ConfirmedValue
import app.adjust.PickedValue
import app.adjust.SelectedAdjust
import app.categories.Template
import app.datatypes.AdjustType
import app.editor.AdjustEvent
import app.editor.AdjustMenuItem
import app.editor.CollectFloatContinuationB
import app.editor.SoundMenuItem
import app.editor.menu.ContentType
import app.editor.menu.MediaItem
import app.editor.menu.MenuItemTapped
import app.editor.menu.Session2
import app.egl.TemplateLoader
import app.exitdialog.RenderOptions
import app.glrender.GraphicsContext
import app.render4.DrawableView
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.R
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The adjust panel's events, sent as the panels send them, on the selected layer's menu through the editor's reducer. */
@RunWith(RobolectricTestRunner::class)
class EditorAdjustMenuTest {
    @Test
    fun theTappedAdjustItemOpensAndAConfirmedValueReplacesItsAdjust() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        awaitMainLooper(500) { viewModel.repository != null }
        val scene = viewModel.repository!!.scene.value
        val brightness = AdjustInfo(AdjustType.BRIGHTNESS, R.string.adjust_brightness, R.drawable.ic_adjust_brightness, -1f..1f)
        val contrast = AdjustInfo(AdjustType.CONTRAST, R.string.adjust_contrast, R.drawable.ic_adjust_contrast, -1f..1f)
        val adjust = AdjustMenuItem(persistentListOf(brightness, contrast), null)
        // The screen state that the story editor's world loads (nothing builds it yet).
        val view = object : DrawableView {
            override val tag = "StoryEdit"
            override fun onViewPortChanged(width: Int, height: Int) = Unit
            override fun onDraw() = Unit
            override fun destroy() = Unit
        }
        viewModel.state.value = LoadedState(scene, Template(UUID.randomUUID(), UUID.randomUUID(), "Blank", scene),
            UndoRedoState(false, false), MediaItem(null, Session2(persistentListOf(SoundMenuItem(true), adjust), 0, ContentType.Photo)),
            GraphicsContext(RenderOptions(TemplateLoader(CoroutineScope(Dispatchers.Unconfined)), "StoryEdit"), view, null),
            viewModel.repository!!, scene, SingleAnimationController(), ExitDialogState({}, {}))
        fun send(event: CollectFloatContinuationB) {
            viewModel.onAction(PanelEvent(event))
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun session() = (viewModel.state.value as LoadedState).activeMediaItem!!.session

        // An adjust event while another item is open keeps the menu.
        send(AdjustEvent(SelectedAdjust(brightness)))
        assertEquals(adjust, session().items[1])
        send(MenuItemTapped(adjust))
        assertEquals(1, session().selectedIndex)
        send(AdjustEvent(SelectedAdjust(brightness)))
        send(AdjustEvent(PickedValue(0.4f)))
        assertEquals(0.4f, (session().selected as AdjustMenuItem).selected!!.value)
        send(AdjustEvent(ConfirmedValue(0.4f)))
        val confirmed = session().selected as AdjustMenuItem
        assertNull(confirmed.selected)
        assertEquals(listOf(0.4f, 0f), confirmed.adjusts.map { it.value })
    }
}
