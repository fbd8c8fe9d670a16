package app.glyph2

import app.glyph.CacheEntry
import kotlinx.coroutines.CompletableDeferred

/**
 * Holds a [CompletableDeferred] together with a [timeout] value.
 */
class DeferredRequest(
    val timeout: Long,
    val deferred: CompletableDeferred<CacheEntry>
)
