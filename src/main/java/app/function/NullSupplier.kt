/*
 * Function object that takes no arguments and always returns null.
 */
package app.function

object NullSupplier : () -> Any? {
    override fun invoke(): Nothing? = null
}
