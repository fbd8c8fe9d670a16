/*
 * Holds the arguments for one retried query and, when invoked within a scope, passes them to
 * BillingActor.tryWithRetry.
 */
package app.billing3

import app.dispatch2.ScopeHolder
import kotlinx.coroutines.CompletableDeferred

class QueryProductsLambda(
    val deferred: CompletableDeferred<*>,
    val querySpecFn: (Any?) -> Any?,
    val onQuery: (Any?) -> Any?,
    val onSuccess: (Any?) -> Any?,
    val onFailure: (Any?) -> Any?,
    val retry: RetryPolicy,
    val actor: BillingActor,
) {
    suspend operator fun invoke(scope: ScopeHolder) = run {
        // retry must be a RetryWithStrategy or the cast throws, and a null result from
        // tryWithRetry makes checkNotNull throw IllegalStateException.
        val retryStrategy = ScopeHolderRetry((retry as RetryWithStrategy).status)
        checkNotNull(
            BillingActor.tryWithRetry(
                scope,
                actor,
                deferred,
                querySpecFn,
                onQuery,
                onSuccess,
                onFailure,
                retryStrategy,
            )
        )
    }
}
