/*
 * Wraps a cache entry, exposing its uri as a Rectangle key.
 */
package app.cache2

import app.cyvivan.CyviVanCacheEntry

@JvmInline
value class WrappedEntry(val value: CyviVanCacheEntry) {
    val key: Rectangle get() = Rectangle(value.uri)
}
