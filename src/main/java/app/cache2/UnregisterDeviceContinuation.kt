package app.cache2

/**
 * Which cache entries EntryStore.filterEntries selects: the one stored under a uri ([Rectangle]),
 * those under several uris in their order ([ColorFill]), those a condition holds for
 * ([ByCondition]) or all of them ([DecodeOptions]).
 */
sealed interface UnregisterDeviceContinuation

/** The entry stored under the uri [value] (WrappedEntry.key). */
@JvmInline
value class Rectangle(val value: String) : UnregisterDeviceContinuation

/** The entries stored under [keys], in key order. */
class ColorFill(val keys: List<String>) : UnregisterDeviceContinuation

/** Every stored entry. */
data object DecodeOptions : UnregisterDeviceContinuation
