/*
 * Wraps a MutableStore. Modes 0 and 1 look up an item by source, through getItem and findItem,
 * after converting the source with toCharExactPlaceholder. Any other mode registers the store's
 * snapshot and an AssetOperations built from it with the manager. That registration builds new
 * accessors in modes 0 and 1, so the registered lookups run back through this same class.
 */
package app.asset

import app.asset3.AssetSource
import app.download.CallbackAdapter
import app.store.MutableStore
import support.toCharExactPlaceholder

class ServiceAccessor(private val service: MutableStore, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? =
        when (mode) {
            0 -> service.getItem(toCharExactPlaceholder(arg as AssetSource))
            1 -> service.findItem(toCharExactPlaceholder(arg as AssetSource))
            else -> {
                // Registers the service's provider and its operations under the provider's type
                val manager = arg as AssetManager2
                val pool = service.snapshot
                manager.handleProviders[service.snapshot.type] = pool
                val operations = AssetOperations(service.snapshot.type,
                    CallbackAdapter(service, 2),
                    ServiceAccessor(service, 0),
                    ServiceAccessor(service, 1))
                val type = service.snapshot.type
                manager.registeredAssets[type] = operations
                Unit
            }
        }
}
