/*
 * Marks a failed layer result identified only by its layer id, which alone drives equals, hashCode
 * and toString.
 */
package app.ui.progress

import java.util.UUID

public class LayerFailure(
  public val layerId: UUID,
) : LayerResult {
  override fun toString(): String = "Failure(layerId=$layerId)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LayerFailure) return false

    if (layerId != other.layerId) return false

    return true
  }

  override fun hashCode(): Int {
    return layerId.hashCode()
  }
}
