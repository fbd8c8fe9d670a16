/*
 * Checks that EntryStore keeps at most one entry per uri and that putEntry and deleteEntry report
 * whether something was replaced or removed. It then checks that a second store opened over the
 * same folder reads back what the first one wrote.
 */
package app.cache2

import app.cyvivan.CyviVanCacheEntry
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntryStoreTest {
    @get:Rule
    val dir = TemporaryFolder()

    /**
     * Only id and uri vary; the other fields are fixed so that whole entries compare equal.
     */
    private fun entry(id: String, uri: String) = CyviVanCacheEntry(
        id, mapOf("template" to "t1"), "video/mp4", "$id.mp4", uri, Instant.ofEpochSecond(1_700_000_000), Fm.m_2.N,
    )

    @Test
    fun cacheEntriesAreKeptOnePerUriAndReadBackFromTheFile() = runBlocking {
        val job = SupervisorJob()
        val store = EntryStore(dir.root, CoroutineScope(Dispatchers.IO + job))
        // A uri that is not yet stored gives false.
        assertFalse(store.putEntry(entry("a", "u1")))
        assertFalse(store.putEntry(entry("b", "u2")))
        // Same uri: the entry is replaced and moves to the end.
        assertTrue(store.putEntry(entry("c", "u1")))
        assertEquals("c", store.getEntries(Rectangle("u1")).single().value.id)
        assertTrue(store.deleteEntry("u2"))
        // The second delete finds nothing and gives false.
        assertFalse(store.deleteEntry("u2"))
        // The job is cancelled and joined so the first store's coroutines have ended before
        // another store opens the folder.
        job.cancelAndJoin()

        // A new store over the same folder decodes what the first one wrote (entries.pb).
        val job2 = SupervisorJob()
        val reopened = EntryStore(dir.root, CoroutineScope(Dispatchers.IO + job2))
        // Only c remains, because b was deleted and a was replaced.
        assertEquals(listOf(entry("c", "u1")), reopened.getEntries(DecodeOptions).map { it.value })
        job2.cancelAndJoin()
    }
}
