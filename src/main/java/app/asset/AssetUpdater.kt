package app.asset

import app.coroutine.ValueHolder
import kotlinx.coroutines.CoroutineDispatcher

/** Update dispatcher plus a value read lazily from the update task scope. */
class AssetUpdater(
    updateTaskScope: ValueHolder,
    updateDispatcher: CoroutineDispatcher
) {

    val dispatcher = updateDispatcher

    /**
     * Read from the scope once, on first access; later reads return the cached value.
     */
    val value = lazy(LazyValueSupplier((updateTaskScope), 0))

}
