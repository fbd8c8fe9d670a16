/*
 * Exercises ReelsStore and StorageRouter on the app's persistent and temporary data stores. Before
 * each test, both holders are emptied through the router. Each test builds a fresh reel with two
 * frames and two transitions. One test saves and removes the reel directly on the store, decoding
 * the raw records to compare. The others go through the router to check that a temporary draft
 * never shows up in the persistent holder, and that a deleted reel no longer reads back.
 */
package app.reels6

import animation3.InterpolatorName
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.datatypes.Color2
import app.datatypes.Resolution
import app.datatypes.Uri2
import app.itemsource.Holder
import app.reel.model.Reel
import app.reel.model.ReelAudioInfo
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelSceneConfig
import app.reel.model.ReelTransition
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transition.FadeColor
import transition.Transition
import transition.TransitionType

@RunWith(RobolectricTestRunner::class)
class ReelsStoreTest {
    // The stores are the process's files: start from none that other tests saved.
    @Before
    fun emptyTheStores() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Clearing both holders at once empties the persistent and the temporary store in one
        // call.
        StorageRouter(ReelsStore(context.dataStore), TempReelsStore(context.temporaryReelsStore)).clearStorages(setOf(Holder.Persistent, Holder.Temporary))
    }


    /**
     * Every call gives new random ids, so reels from different tests never collide; each
     * transition is keyed by one frame's id, and comparing the whole reel checks that both
     * transitions survive encoding.
     */
    private fun reel(): Reel {
        val first = UUID.randomUUID()
        val second = UUID.randomUUID()
        return Reel(
            id = UUID.randomUUID(),
            baseTemplateId = UUID.randomUUID(),
            sceneConfig = ReelSceneConfig(Resolution(1080, 1920), 30),
            frames = persistentListOf(
                ReelFrame(first, 2.seconds, Uri2("content://media/1")),
                ReelFrame(second, 3.seconds, Uri2("content://media/2")),
            ),
            frameTransitions = persistentListOf(
                ReelTransition(first, Transition(FadeColor(0.5f, Color2(Color2.RED)), InterpolatorName("linear"), 400.milliseconds)),
                ReelTransition(second, Transition(TransitionType.Directional(1f, 0f), InterpolatorName("linear"), 300.milliseconds)),
            ),
            audioInfo = ReelAudioInfo("Song", Uri2("https://media.example/song.mp3")),
            audioTrack = ReelAudioTrack(Uri2("https://media.example/song.mp3")),
            updatedAt = Instant.fromEpochMilliseconds(1_700_000_000_000),
        )
    }

    @Test
    fun savedReelReadsBackWithItsTransitionsAndCanBeRemoved() = runBlocking {
        val dataStore = ApplicationProvider.getApplicationContext<Context>().dataStore
        val store = ReelsStore(dataStore)
        val reel = reel()

        assertTrue(store.insertReel(reel))
        // A second insert of the same reel returns false, and the read below still finds just one
        // record.
        assertFalse(store.insertReel(reel))
        // Reads the raw stored list and decodes each record's data, bypassing the store's own
        // lookups.
        val saved = dataStore.data.first().reelsList.map { store.decodeTemplate(it.data) }
        assertEquals(listOf(reel), saved)

        assertTrue(store.removeReel(reel.id))
        // Removing an id that is already gone returns false.
        assertFalse(store.removeReel(reel.id))
        assertEquals(0, dataStore.data.first().reelsCount)
    }

    @Test
    fun theRouterKeepsADraftInTheTemporaryStoreOnly() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val router = StorageRouter(ReelsStore(context.dataStore), TempReelsStore(context.temporaryReelsStore))
        val draft = reel()

        assertTrue(router.saveReel(draft, Holder.Temporary))
        // The draft reads back equal through the Temporary holder, while the Persistent holder has
        // nothing under its id.
        assertEquals(draft, router.observeReel(draft.id, Holder.Temporary).first())
        assertNull(router.observeReel(draft.id, Holder.Persistent).first())
        // Combining both holders yields the draft once, from the temporary store alone.
        assertEquals(listOf(draft), router.combineFlows(setOf(Holder.Persistent, Holder.Temporary)).first())

        // Only the Temporary holder is cleared, and afterwards both the single lookup and the
        // combined flow are empty.
        router.clearStorages(setOf(Holder.Temporary))
        assertNull(router.observeReel(draft.id, Holder.Temporary).first())
        assertEquals(emptyList<Reel>(), router.combineFlows(setOf(Holder.Temporary)).first())
    }

    @Test
    fun theRouterDeletesAReelFromItsStore() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val router = StorageRouter(ReelsStore(context.dataStore), TempReelsStore(context.temporaryReelsStore))
        val reel = reel()

        assertTrue(router.saveReel(reel, Holder.Persistent))
        // Deletion goes through the same holder the reel was saved to and reports true when it
        // removed something.
        assertTrue(router.deleteReel(reel, Holder.Persistent))
        assertNull(router.observeReel(reel.id, Holder.Persistent).first())
    }
}
