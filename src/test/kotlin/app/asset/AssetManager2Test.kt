package app.asset

import app.asset2.AssetPool
import app.asset2.Clock2
import arrow.core.Either
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.typeOf

/** The asset manager's handle cache: one handle per uri and config, handed to each holder. */
class AssetManager2Test {
    @Test
    fun aSecondHolderOfTheSameUriGetsTheSameHandleAndIsNotToldToLoadAgain() {
        val type = typeOf<String>()
        var next = 0L
        val manager = AssetManager2()
        manager.handleProviders[type] = AssetPool(type, Clock2 { next++ }, false)
        val first = (manager.loadAsset(type, "file:///a.png", null) as Either.Right).value as Pair<*, *>
        val second = (manager.loadAsset(type, "file:///a.png", null) as Either.Right).value as Pair<*, *>
        assertEquals(listOf(true, false), listOf(first.second, second.second))
        assertEquals(first.first, second.first)
        // One index taken from the pool, one entry.
        assertEquals(1L, next)
        assertEquals(1, manager.info.size)
        // A type with no pool: the load comes back as the missing provider, nothing is recorded.
        assertEquals(MissingHandleProvider(typeOf<Int>()), (manager.loadAsset(typeOf<Int>(), "file:///b.png", null) as Either.Left).value)
        assertEquals(1, manager.uriToId.size)
    }
}
