package app.coroutine

import app.datatypes.DataSize
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The reference-counted cache under the rich text's glyph images (GlyphImageCache): a value is loaded
 * once while it is held, a released value is taken back without a load while it fits, and once the
 * cache grows over its size the released values are disposed, the held ones kept.
 */
@RunWith(RobolectricTestRunner::class)
class RefCountedCacheTest {
    private class Images : RefCountedCache<String, String>(maxSize = 10) {
        val loaded = mutableListOf<String>()
        val disposed = mutableListOf<String>()
        override suspend fun loadValue(key: String) = key.also { loaded += it }
        override suspend fun disposeValue(key: String, value: String) { disposed += key }
        override fun weigh(t: String) = DataSize(t.length.toLong())
    }

    @Test
    fun aReleasedValueIsTakenBackWithoutALoadUntilTheCacheGrowsOverItsSize() = runBlocking {
        val cache = Images()
        cache.acquire("aaaa")
        cache.acquire("aaaa")
        cache.release("aaaa")
        cache.release("aaaa")
        cache.acquire("aaaa")
        cache.acquire("bbbb")
        assertEquals(listOf("aaaa", "bbbb"), cache.loaded)

        cache.release("aaaa")
        cache.acquire("cccc")
        assertEquals(listOf("aaaa"), cache.disposed)
        assertEquals(DataSize(8), cache.size.get())
        cache.acquire("aaaa")
        assertEquals(listOf("aaaa", "bbbb", "cccc", "aaaa"), cache.loaded)
    }

    // A key whose load failed is loaded again by the next acquire instead of waiting on the failed load.
    @Test
    fun aKeyWhoseLoadFailedIsLoadedAgainByTheNextAcquire() = runBlocking {
        val cache = object : RefCountedCache<String, String>(maxSize = 10) {
            var reads = 0
            override suspend fun loadValue(key: String) = if (reads++ == 0) error("read failed") else key
            override suspend fun disposeValue(key: String, value: String) {}
            override fun weigh(t: String) = DataSize(t.length.toLong())
        }
        assertTrue(runCatching { cache.acquire("aaaa") }.isFailure)
        assertEquals("aaaa", withTimeout(5_000) { cache.acquire("aaaa") })
    }
}
