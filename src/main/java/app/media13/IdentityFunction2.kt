/*
 * Holds an identity function over Effect, taken from Arrow's identity, which returns its argument
 * unchanged.
 */
package app.media13

import arrow.core.identity

object IdentityFunction2 {

    val IDENTITY: (Effect) -> Effect = ::identity
}
