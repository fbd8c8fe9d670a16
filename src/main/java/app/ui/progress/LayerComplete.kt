/*
 * Holds a completed layer result: an optional uri, the layer id and a time, compared and hashed by
 * all three fields.
 */
package app.ui.progress

import android.net.Uri
import java.util.UUID
import kotlin.time.Duration

public class LayerComplete(
  public val uri: Uri?,
  public val layerId: UUID,
  public val time: Duration,
) : LayerResult {
  override fun toString(): String = "Complete(uri=$uri, layerId=$layerId, time=$time)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LayerComplete) return false

    if (uri != other.uri) return false
    if (layerId != other.layerId) return false
    if (time != other.time) return false

    return true
  }

  override fun hashCode(): Int {
    // A null uri contributes 0, so hashCode stays consistent with equals, where two null uris
    // compare equal.
    var result = uri?.hashCode() ?: 0
    result = 31 * result + layerId.hashCode()
    result = 31 * result + time.hashCode()
    return result
  }
}
