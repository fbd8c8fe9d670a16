/*
 * Holds three coroutine dispatchers, blocking, compute and resource, as one value.
 */
package app.asset

import kotlinx.coroutines.CoroutineDispatcher

public data class AssetLoaderDispatchers(
    val blocking: CoroutineDispatcher,
    val compute: CoroutineDispatcher,
    val resource: CoroutineDispatcher,
)
