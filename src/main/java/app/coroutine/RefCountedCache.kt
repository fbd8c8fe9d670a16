package app.coroutine

import app.datatypes.DataSize
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.yield

/**
 * A thread-safe, size-aware asynchronous cache with reference counting.
 *
 * Resources are loaded on demand and shared across concurrent acquirers. Entries without
 * references are evicted once the total size exceeds [maxSize], or when [trim] is called.
 *
 * ## Lifecycle:
 * 1. [acquire] attempts to retain an existing entry
 * 2. If unavailable, loads a new value using [loadValue]
 * 3. Results are cached with a reference count
 * 4. When [release] drops the references to zero, entries become eligible for eviction
 * 5. Eviction is governed by [maxSize] and based on [weigh]
 *
 * ## Concurrency Model
 * - [cells] is the authoritative map of live cache entries
 * - All mutations use CAS via ConcurrentHashMap.replace / putIfAbsent / remove
 * - [freeQueue] and [FreeEntry.status] form a lock-free cleanup protocol:
 *   - status = 0 → free, eligible for removal or reuse
 *   - status = 1 → reused
 *   - status = -1 → disposed
 *
 * ## Other properties
 * - Cache keys must correctly implement `equals/hashCode`.
 */
@Suppress("UNCHECKED_CAST")
abstract class RefCountedCache<K, V>(val maxSize: Long) {

    val cells = ConcurrentHashMap<K, Entry>(1024)
    private val freeQueue = ConcurrentLinkedQueue<FreeEntry>()
    val size = AtomicReference(DataSize(0))

    /**
     * Returns the value with one reference held by the caller. Each successful acquire needs one
     * matching release.
     */
    open suspend fun acquire(key: K): V {
        while (true) {
            // retain adds a reference to loaded or loading entries, but returns a free entry
            // unchanged, so a free entry must be claimed separately.
            when (val entry = retain(key)) {
                is LoadedEntry -> return entry.data as V
                is LoadingState -> return try {
                    entry.completable.await() as V
                } catch (e: Throwable) {
                    releaseLoading(key, entry.completable)
                    throw e
                }
                is FreeEntry -> {
                    when (entry.status.get()) {
                        0 -> {
                            // A null result means the claim lost a race or the entry was swapped
                            // out, and the loop retries.
                            reuseFree(key, entry)
                                ?.let { return it }
                        }

                        1 -> yield() // being reused concurrently; wait until it settles
                        -1 -> removeFree(key, entry)
                        else -> error("unreachable")
                    }
                }

                null -> {
                    load(key)
                        ?.let { return it } // value was loaded and stored

                    // Another entry was stored for this key first; no reference was taken, so retry.
                    continue
                }
            }
        }
    }

    /**
     * Returns the entry as stored after the update. Returns null only when no entry exists for
     * key.
     */
    private fun retain(key: K): Entry? {
        while (true) {
            val entry = cells[key]
            val next = when (entry) {
                is LoadingState -> entry.copy(refs = entry.refs + 1)
                is LoadedEntry -> LoadedEntry(entry.data, entry.refs + 1)
                is FreeEntry -> entry
                null -> null
                else -> error("unreachable")
            }

            if (entry == null && next == null) return null // no entry for this key

            val ok = when {
                next == null -> cells.remove(key, entry)
                entry == null -> cells.putIfAbsent(key, next) == null
                else -> cells.replace(key, entry, next)
            }
            // A failed compare-and-set means another thread changed the entry, so reread it and
            // retry.
            if (ok) return next
        }
    }

    fun release(key: K) {
        while (true) {
            when (val entry = cells[key]) {
                is ChainNode -> {
                    // Dropping the last reference of a loaded entry turns it into a free entry
                    // that keeps its data for reuse.
                    val next = entry.next().let {
                        if (it.depth() == 0 && it is LoadedEntry)
                            return@let FreeEntry(key, it.data)
                        if (it.depth() < 0)
                            error("Inconsistency detected: refs < 0")
                        it
                    }
                    if (cells.replace(key, entry, next)) {
                        if (next is FreeEntry)
                            // The entry is queued only after it is published, so every queued
                            // entry was once in cells. Its status decides later whether it is
                            // still free.
                            freeQueue.add(next)
                        return
                    }
                }

                is FreeEntry -> return
                null -> error("Release of null data")
            }
        }
    }

    // Claims a free entry and turns it back into a loaded entry holding one reference.
    fun reuseFree(key: K, entry: FreeEntry): V? {
        // Switching 0→1 excludes eviction, which claims with 0→-1, so only one side can win.
        if (!entry.status.compareAndSet(0, 1)) return null
        while (true) {
            val curr = cells[key]
            if (curr !== entry) return null // the entry was replaced or removed meanwhile
            val next = LoadedEntry(entry.data, 1)
            if (cells.replace(key, curr, next)) return next.data as V
        }
    }

    // Drops one reference held on a loading entry. The last holder of a failed load removes it so
    // the key can be loaded again.
    private fun releaseLoading(key: K, completable: Any?) {
        while (true) {
            val curr = cells[key]
            if (curr !is LoadingState || curr.completable !== completable) {
                release(key) // the load finished and its entry was replaced by a loaded one
                return
            }
            val ok = if (curr.refs <= 1) cells.remove(key, curr)
            else cells.replace(key, curr, curr.copy(refs = curr.refs - 1))
            if (ok) return
        }
    }

    private fun removeFree(key: K, entry: FreeEntry) {
        while (true) {
            val curr = cells[key] ?: return
            if (curr !== entry) return
            if (cells.remove(key, curr)) return
        }
    }

    internal suspend fun load(key: K): V? {
        // Created once, outside the loop, so waiters on the published LoadingState await this same
        // deferred.
        val loadable = CompletableDeferred<Any?>()
        while (true) {
            if (cells[key] != null) return null // another entry is already present
            val put = cells.putIfAbsent(key, LoadingState(loadable, 1))
            if (put == null) break
        }
        val data = try {
            loadValue(key)
        } catch (e: Throwable) {
            loadable.completeExceptionally(e)
            releaseLoading(key, loadable)
            throw e
        }
        adjustSize(weigh(data).bytes)
        // sizes are compared as unsigned values
        while (size.get().bytes.toULong() > maxSize.toULong()) {
            val entry = freeQueue.poll() ?: break
            // Reused entries are dropped from the queue. release enqueues a new FreeEntry when
            // they become free again.
            if (!entry.status.compareAndSet(0, -1)) // it was reused
                continue

            // This subtracts what weigh returned at load time, so weigh must give a stable result
            // per value or size drifts.
            adjustSize(-weigh(entry.data as V).bytes)
            removeFree(entry.key as K, entry)
            disposeValue(entry.key as K, entry.data as V)
        }
        // Completing first lets awaiting acquirers resume. The replacement keeps the refs they
        // added during loading.
        loadable.complete(data)
        while (true) {
            val entry = cells[key]
            if (entry is LoadingState) {
                if (cells.replace(key, entry, LoadedEntry(data, entry.refs)))
                    return data
            } else {
                error("Expected state DataCell.Loading, but got $entry")
            }
        }
    }

    /**
     * Evicts every free entry regardless of size, using the same status claim as eviction in load.
     */
    open suspend fun trim() {
        while (true) {
            val entry = freeQueue.poll() ?: break
            if (!entry.status.compareAndSet(0, -1)) // it was reused
                continue
            adjustSize(-weigh(entry.data as V).bytes)
            removeFree(entry.key as K, entry)
            disposeValue(entry.key as K, entry.data as V)
        }
    }

    /**
     * updateAndGet may rerun the lambda under contention, so the lambda must have no side effects.
     */
    private fun adjustSize(deltaBytes: Long) = size.updateAndGet { size ->
        DataSize(size.bytes + deltaBytes)
    }

    abstract suspend fun loadValue(key: K): V
    abstract suspend fun disposeValue(key: K, value: V)
    abstract fun weigh(t: V): DataSize
}
