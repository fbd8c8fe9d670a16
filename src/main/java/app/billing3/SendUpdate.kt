/*
 * Purchase event that carries only a type string.
 */
package app.billing3

internal data class SendUpdate(val type: String) : PurchaseEvent
