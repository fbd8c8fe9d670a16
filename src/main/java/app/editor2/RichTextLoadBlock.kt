/*
 * Resolves every glyph of a text layout to a LoadedGlyph. It first tries to take a cached entry
 * synchronously for each glyph and starts an async cache.acquire in the caller's scope for each
 * miss. It then awaits the results in the original glyph order. Hit and miss counts, together with
 * the cache size, are logged once per call.
 */
package app.editor2

import app.asset3.AssetHandle
import app.coroutine.FreeEntry
import app.coroutine.LoadedEntry
import app.coroutine.LoadingState
import app.coroutine.RefCountedCache
import app.coroutines2.DelegatingEntityStore
import app.functional.Left
import app.functional.Right
import app.glyph.GlyphKey
import app.glyph2.GlyphImageCache
import app.glyph2.GlyphImageMetadata
import app.log.Logger2
import text2.TextLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class RichTextLoadBlock(
    private val text: TextLayout,
    private val cache: GlyphImageCache,
    private val dispatcher: DelegatingEntityStore
    ) {

    suspend operator fun invoke(scope: CoroutineScope): List<LoadedGlyph> {
        // The counters are IntRefs so the map lambda can mutate them. They count per glyph, so a
        // repeated glyph is counted each time it occurs.
        val hit = Ref.IntRef();
        val miss = Ref.IntRef()
        val deferredResults = text.layout.glyphs.map { v ->
            val key = GlyphKey(v.id, v.fontId, v.fontSize)
            val value = retain(key);
            if (value!= null) {
                hit.element++
                Right(value) to v
            } else {
                miss.element++
                val async = with(dispatcher) {
                    // With the DEFAULT start, each acquire begins at once, so all misses load
                    // concurrently before the second pass awaits any of them.
                    scope.async(
                        context = EmptyCoroutineContext,
                        start = CoroutineStart.DEFAULT,
                        block = {
                            cache.acquire(key) }
                    )
                }
                Left(async) to v
            }
        }


        // Awaiting in list order keeps the output aligned with the layout's glyphs. An exception
        // thrown inside acquire is rethrown at await.
        val glyphs= deferredResults. map { (deferredRes, v) ->
            val resolved = when (deferredRes) {
                is Right -> Right(deferredRes.value)
                is Left -> Left(deferredRes.value.await())
            }
            // Both branches give the same handle-and-metadata pair, so the Either only records
            // whether the value came from the cache or from acquire.
            val pair = when (resolved) {
                is Right -> resolved.value
                is Left -> resolved.value
            }
            LoadedGlyph(pair.first, pair.second.glyph, v, GlyphKey(v.id, v.fontId, v.fontSize))
        }.toList()
        Logger2.log("Cache hits: ${hit.element} misses: ${miss.element} size: ${cache.size.get()}", "RichText")
        return glyphs
    }

    // Returns the cached value if present, retrying while a released entry is being revived or evicted
    private fun retain(key: GlyphKey): Pair<AssetHandle, GlyphImageMetadata>? {
        while (true) {
            // A LoadedEntry is returned directly. A LoadingState or an absent key returns null,
            // which sends the caller to acquire asynchronously.
            when (val entry = cache.cells[key]) {
                is LoadedEntry -> return entry.data as Pair<AssetHandle, GlyphImageMetadata>
                is FreeEntry -> {
                    // Status 0 tries to revive the free entry. A null result means the revival did
                    // not succeed, so the loop reads the map again.
                    if (entry.status.get() == 0) {
                        val revived = cache.reuseFree(key, entry)
                        if (revived != null) return revived
                        continue
                    }
                    // While the status is 1 the loop spins and re-reads until the status changes.
                    if (entry.status.get() == 1) continue
                    if (entry.status.get() != -1) throw IllegalStateException("unreachable")
                    // Evicted: drop the stale mapping before retrying
                    do {
                        val current = cache.cells[key]
                        // Stop if the key is gone or already maps to another entry, because
                        // nothing stale is left to drop; the outer loop then re-reads.
                        if (current !== entry || current == null) break
                        // The two-argument remove deletes the mapping only while the key still
                        // maps to this exact entry, so a newer entry stored concurrently is kept.
                        val removed = cache.cells.remove(key, current)
                    } while (!removed)
                }
                is LoadingState, null -> return null
            }
        }
    }

}
