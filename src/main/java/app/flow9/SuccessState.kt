/*
 * Wraps a ValueMap as a FlowState; two instances are equal exactly when their maps are equal, and
 * then hash alike.
 */
package app.flow9

import options.ValueMap

class SuccessState(val map: ValueMap): FlowState {
  override fun equals(other: Any?): Boolean {
    if (this === other) { return true }
    if (other !is SuccessState) { return false }
    if (this.map != other.map) return false
    return true
  }
  override fun hashCode(): Int = this.map.hashCode()
  override fun toString(): String = "Success(map=" + this.map + ")"
}
