/*
 * Serves as a resource key built from a class, with companion functions that build an AssetManager
 * from background and update scopes and dispatchers. create forwards its six arguments unchanged;
 * createWith is the shorter form that supplies no session manager.
 */
package app.transition

import app.asset.AssetLoaderDispatchers
import app.asset.AssetManager
import app.asset.SessionManager
import resources.ResourceKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class TransitionLoaderFactory(c: Class<*>) : ResourceKey(c) {

    companion object {

        fun create(
            backgroundScope: CoroutineScope,
            updateScope: CoroutineScope,
            backgroundDispatcher: CoroutineDispatcher,
            updateDispatcher: CoroutineDispatcher,
            assetLoaderDispatchers: AssetLoaderDispatchers,
            sessionManager: SessionManager?
        ): AssetManager {
            return AssetManager(
                backgroundScope,
                updateScope,
                backgroundDispatcher,
                updateDispatcher,
                assetLoaderDispatchers,
                sessionManager
            )
        }

        fun createWith(
            factory: TransitionLoaderFactory,
            scope: CoroutineScope,
            updateScope: CoroutineScope,
            dispatcher: CoroutineDispatcher,
            executor: ExecutorCoroutineDispatcher,
            assetLoaderDispatchers: AssetLoaderDispatchers
        ): AssetManager {
            // The factory argument is not used; the executor is passed as the update dispatcher
            // and the session manager is null.
            return create(scope, updateScope, dispatcher, executor, assetLoaderDispatchers, null)
        }
    }
}
