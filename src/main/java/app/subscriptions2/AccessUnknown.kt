/*
 * Wraps a raw string as an AccessType; AccessUnknownSerializer reads and writes it.
 */
package app.subscriptions2

import kotlinx.serialization.Serializable

@Serializable(with = AccessUnknownSerializer::class)
data class AccessUnknown(val value: String) : AccessType {
  override fun toString(): String = "Unknown(value=$value)"
}
