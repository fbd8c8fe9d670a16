/*
 * Exposes another CoroutineScope's context as its own, so coroutines started through it share that
 * scope's Job.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Scope delegate for use within ScopedBlockRunner.
 */
class ScopeDelegate(
    private val scope: CoroutineScope
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
