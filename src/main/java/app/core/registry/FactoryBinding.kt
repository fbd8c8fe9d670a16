/*
 * Holds a factory alongside slots for an instance and an initializer.
 */
package app.core.registry

class FactoryBinding(val factory: () -> Any?) {
    var instance: Any? = null
    var initializer: ((Any?) -> Any?)? = null
}
