/*
 * Wraps a raw string as a StatusType; StatusUnknownSerializer reads and writes it.
 */
package app.subscriptions2

import kotlinx.serialization.Serializable

@Serializable(with = StatusUnknownSerializer::class)
data class StatusUnknown(val value: String) : StatusType {
  override fun toString(): String = "Unknown(value=$value)"
}
