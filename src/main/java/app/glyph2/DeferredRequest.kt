package app.glyph2

import kotlinx.coroutines.CompletableDeferred

/**
 * Holds a [CompletableDeferred] together with a [timeout] value.
 */
class DeferredRequest(
    val timeout: Long,
    val deferred: CompletableDeferred<Any>
)
