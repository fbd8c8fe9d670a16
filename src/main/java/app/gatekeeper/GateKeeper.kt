/*
 * Holds a named Boolean flag with value-based equality, hashing and copy.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
