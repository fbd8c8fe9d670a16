/*
 * Filter selecting stored entries for which the given predicate returns true.
 */
package app.cache2

import app.cyvivan.CyviVanCacheEntry

@JvmInline
value class ByCondition(val filter: (CyviVanCacheEntry) -> Boolean) : UnregisterDeviceContinuation
