package app.editor

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.BackgroundChanged
import app.datatypes.Color
import app.datatypes.MediaScene
import app.editor5.EditorViewModel2
import app.editor5.EffectDispatcher
import app.editor5.Init
import app.editor5.Undo
import app.media11.ResourceHolder
import app.media13.Background
import app.media13.BackgroundColor
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background panel's choice, sent as the editor's command, changes the open story's background. */
@RunWith(RobolectricTestRunner::class)
class EditorBackgroundTest {
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val viewModel = EditorViewModel2(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) { tracked += event }
    }, TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))
    private val send = EffectDispatcher(viewModel, 0)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aChosenColourBecomesTheBackgroundAndUndoRestoresTheStory() {
        val opened = MediaScene.createDefault()
        send(Init(opened))
        idle()
        val story = viewModel.repository!!

        EventDispatchLambda(send, story, 2)(BackgroundColor(Color.BLACK), false)
        idle()
        assertEquals(BackgroundColor(Color.BLACK), (story.scene.value.layers.single().mediaItem.type as Background).content)
        assertEquals(listOf(BackgroundChanged("Color")), tracked.filterIsInstance<BackgroundChanged>())

        send(Undo(story))
        idle()
        assertEquals(opened, story.scene.value)
    }
}
