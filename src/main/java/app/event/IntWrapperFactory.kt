/*
 * Exposes AppLabelId's constructor as a function value for callers to pass around.
 */
package app.event

object IntWrapperFactory {
    val constructorRef = ::AppLabelId
}
