/*
 * Collects bindings in registration order; each register call appends a new one and returns it.
 */
package app.core.registry

class FactoryRegistry {

    val bindings = mutableListOf<FactoryBinding>()

    fun register(factory: () -> Any?): FactoryBinding {
        val factory = FactoryBinding(factory)
        bindings.add(factory)
        return factory
    }
}
