package app.store

import app.asset3.AssetIndex
import assets.AssetIndexId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.reflect.typeOf

/**
 * The slots of a shared EGL context's asset store: a slot taken out is reused under its next
 * generation, so an id of the asset that was there no longer finds anything; a slot the asset
 * manager reserves for a handle (the pool's allocator) is filled by its loaded asset.
 */
class SharedAssetStoreTest {
    private fun id(generation: Int, slot: Long) = AssetIndexId(AssetIndex(AssetIndex.pack(generation, slot)))

    @Test
    fun aFreedSlotIsReusedUnderItsNextGenerationAndAReservedSlotTakesItsAsset() {
        val store = SharedAssetStore(typeOf<String>())
        store.add("first")
        assertEquals("first", store.getItem(id(0, 65536)))
        store.add("second")
        assertNull(store.findItem(id(0, 65536)))
        assertEquals("second", store.findItem(id(1, 65536)))

        val reserved = store.getSnapshot().allocator.nextIndex()
        assertEquals(65537L, reserved)
        store.putItem(AssetIndexId(AssetIndex(reserved)), "loaded")
        assertEquals(listOf("second", "loaded"), store.iterator().asSequence().toList())
        assertEquals(
            listOf(Added(id(0, 65536)), Removed(id(0, 65536)), Added(id(1, 65536)), Added(id(0, 65537))),
            store.queue.toList(),
        )
    }
}
