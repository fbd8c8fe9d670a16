package app.templates

import androidx.test.core.app.ApplicationProvider
import app.categories.Template
import app.categories.UserCategories
import app.datatypes.FontParameters
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.MediaScene
import app.datatypes.Size
import app.datatypes.TextParameters
import app.datatypes.Transform
import app.media11.ResourceHolder
import app.media13.TextMedia
import app.template.layout.TemplateTextLayouter
import com.landetia.android.app.AppCore
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A story saved in the user's templates and reopened through the app's user template repository. */
@RunWith(RobolectricTestRunner::class)
class UserTemplateRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))
    private val repository = UserTemplateRepository(saved, TemplateTextLayouter(app))

    // A text layer at (100, 200), scaled twice.
    private val text = Layer(UUID.randomUUID(), MediaItem(Transform(100f, 200f, 0f, 2f), Size(300, 100),
        TextMedia("Hi", TextParameters(FontParameters("Sans", "Roboto"), textSize = 5f))), LayerLevel(1u))

    private fun story(version: Int?) = MediaScene.createDefault().let { blank ->
        Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", blank.copy(layers = blank.layers.add(text)), templateVersion = version)
    }

    // The store is the app's one file; leave it empty for the next test.
    @After
    fun clear() = runBlocking { saved.collectValue { persistentListOf() } }

    @Test
    fun savedStoryReopensByItsId() = runBlocking {
        val story = story(1)
        saved.collectValue { persistentListOf(story) }

        assertEquals(UserCategories.userTemplateCategory to story, repository.fetchCategory(story.id))
        assertNull(repository.fetchCategory(UUID.randomUUID()))
        assertEquals(listOf(UserCategories.userTemplateCategory to listOf(story)), repository.fetchCategories())
    }

    @Test
    fun oldStoryTextIsLaidOutOnceAndStoredBack() = runBlocking {
        val old = story(null)
        saved.collectValue { persistentListOf(old) }

        val laidOut = repository.fetchCategories().single().second.single()
        assertEquals(1, laidOut.templateVersion)
        val item = laidOut.scene.layers.single { it.id == text.id }.mediaItem
        val type = item.type as TextMedia
        // The transform's scale moved into the font size (5 × 10 × 2) and fixed bounds.
        assertTrue(type.useFixedBounds)
        assertEquals(100f, type.parameters.textSize)
        assertEquals(1f, item.transform.matrix.getScale(org.joml.Vector3f()).x, 1e-4f)
        // The laid-out story is what the store now holds.
        assertEquals(laidOut, repository.fetchCategory(old.id)?.second)
    }

    // An old story listed before one already laid out (the store keeps them in id order) is still laid out and stored back.
    @Test
    fun oldStoryBeforeALaidOutOneIsStoredBack() = runBlocking {
        val old = story(null).copy(id = UUID(0, 1))
        saved.collectValue { persistentListOf(old, story(1).copy(id = UUID(0, 2))) }

        val laidOut = repository.fetchCategories().single().second.single { it.id == old.id }
        assertEquals(1, laidOut.templateVersion)
        assertEquals(laidOut, repository.fetchCategory(old.id)?.second)
    }
}
