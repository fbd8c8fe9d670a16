/*
 * Named base for suspendable initializers, with default priority zero and fixed toString text.
 */
package app.initialization

abstract class Initializer(val name: kotlin.String): Suspendable {
    override fun getPriority(): Int {
        return 0
    }

    final override fun toString(): kotlin.String {
        return "Initializer#$name"
    }
}
