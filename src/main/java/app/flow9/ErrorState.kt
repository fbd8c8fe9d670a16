/*
 * Wraps a TrackInfo as a FlowState that compares, hashes and prints by that value alone.
 */
package app.flow9

import music.TrackInfo

class ErrorState(val inner: TrackInfo): FlowState {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ErrorState) {
      return false
    }
    if (this.inner != other.inner) return false
    return true
  }
  override fun hashCode(): Int = this.inner.hashCode()
  override fun toString(): String = "Error(inner=" + this.inner + ")"
}
