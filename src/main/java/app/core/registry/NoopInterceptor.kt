package app.core.registry

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal data object NoopInterceptor : ContinuationInterceptor {
    /**
     * Using ContinuationInterceptor as the key makes this replace any other interceptor in a
     * context it joins.
     */
    override val key: CoroutineContext.Key<*>
        get() = ContinuationInterceptor

    // The given continuation is not wrapped; a continuation bound to an empty context is returned instead.
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        ContextContinuation<T>(EmptyCoroutineContext)

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Nothing is held on to, so there is nothing to release.
    }
}
