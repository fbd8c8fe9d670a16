package app.gatekeeper

import app.descriptors.Descriptor
import app.schema.LookupKey
import java.util.concurrent.ConcurrentHashMap

/** Holds values per descriptor, each descriptor mapping keys to values. */
class TwoKeyCache(variant: Int) {

    val map: ConcurrentHashMap<Any, Any> = when (variant) {
        1 -> ConcurrentHashMap(16)
        else -> ConcurrentHashMap()
    }

    /**
     * Returns null when the descriptor has no inner map or the key is absent; the stored value
     * must be a Map.
     */
    fun get(descriptor: Descriptor, key: LookupKey): Any? =
        (map[descriptor] as Map<*, *>?)?.get(key)
}
