package app.analytics.tasks

import android.text.TextUtils
import app.cache.RingBuffer
import app.checks.Checks
import com.google.android.gms.internal.measurement.R0_2
import com.google.android.gms.internal.measurement.w_2

/**
 * Cache of at most 20 entries that, for a key with a stored config, refreshes
 * that config and returns the matching entry from the store's result cache.
 */
class ResourceCache(val cache: MeasurementConfigStore) : RingBuffer(20) {
    /**
     * Returns the cached result for [key], or null if no usable config exists.
     */
    override fun create(key: Any?): Any? {
        // The key must be a non-empty String. Any other key fails the cast.
        val id = key as String
        Checks.checkNotEmpty(id)
        val store = cache
        // This must run on the store's worker thread.
        store.checkOnWorkerThread()
        Checks.checkNotEmpty(id)
        if (!TextUtils.isEmpty(id)) {
            // A missing config, or one whose q() is 0, yields null.
            val config = store.configs.get(id) as R0_2?
            if (config != null && config.q() != 0) {
                // The map is re-read here. A present config is applied, otherwise the config is
                // loaded by id.
                if (store.configs.containsKey(id) && store.configs.get(id) != null) {
                    store.applyConfig(id, store.configs.get(id) as R0_2)
                } else {
                    store.loadConfig(id)
                }
                val results = store.resultCache
                // Copy the entries under the cache lock before reading
                val snapshot = synchronized(results.lock) {
                    // The entries are copied under the lock, so the lookup below reads a stable
                    // snapshot outside it.
                    val entries = results.store.map.entries
                    val copy = LinkedHashMap<Any?, Any?>(entries.size)
                    for (entry in results.store.map.entries) {
                        copy[entry.key] = entry.value
                    }
                    copy
                }
                // This is null when the result cache holds nothing for the id.
                return snapshot[id] as w_2?
            }
        }
        return null
    }
}
