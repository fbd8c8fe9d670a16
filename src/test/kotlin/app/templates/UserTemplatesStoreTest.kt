/*
 * Calls the user templates store's DataStore update functions directly. UpsertTemplateFunction and
 * RemoveTemplateAction each report through a CompletableDeferred whether they changed the stored
 * list. Each one runs inside updateData, so it sees the data current at that moment. A
 * ResourceHolder over the same store reads the list back between steps.
 */
package app.templates

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.categories.Template
import app.datatypes.MediaScene
import app.datatypes.Resolution
import app.media11.ResourceHolder
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserTemplatesStoreTest {

    /**
     * Every call draws fresh random ids, so two stories never share an id; only the name is
     * chosen.
     */
    private fun story(name: String) = Template(
        id = UUID.randomUUID(),
        categoryId = UUID.randomUUID(),
        name = name,
        scene = MediaScene(UUID.randomUUID(), Resolution(1080, 1920), persistentListOf()),
    )

    @Test
    fun savedStoryIsListedOnceAndCanBeRemoved() = runBlocking {
        val store = UserTemplatesStore(ApplicationProvider.getApplicationContext<Context>())
        val saved = ResourceHolder(store)
        val story = story("Trip")

        // The function completes this deferred with whether it inserted; awaiting it after
        // updateData reads that outcome.
        val inserted = CompletableDeferred<Boolean>()
        store.dataStore.updateData { UpsertTemplateFunction(inserted, store, story).invoke(it) }
        assertTrue(inserted.await())
        // Saving the same id again leaves the stored story as it was.
        val again = CompletableDeferred<Boolean>()
        store.dataStore.updateData { UpsertTemplateFunction(again, store, story.copy(name = "Other")).invoke(it) }
        // The id is already stored, so the upsert reports false and does not overwrite: the list
        // still holds the story named "Trip", as the next line checks.
        assertFalse(again.await())
        assertEquals(listOf(story), saved.fetchAll())

        val removed = CompletableDeferred<Boolean>()
        store.dataStore.updateData { RemoveTemplateAction(removed, store, story.id).invoke(it) }
        // True means an entry with that id was found and dropped; the list is then empty.
        assertTrue(removed.await())
        assertEquals(emptyList<Template>(), saved.fetchAll())
    }
}
