/*
 * Exposes ComponentId's constructor as a function value for callers to pass around.
 */
package app.wrap

object WrapIntFunction {
    val constructorRef = ::ComponentId
}
