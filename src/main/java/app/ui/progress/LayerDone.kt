/*
 * Wraps the non-null uri of a finished export as an ExportOutcome, with equality and hashing based
 * on that uri alone.
 */
package app.ui.progress

import android.net.Uri

public class LayerDone(
  public val uri: Uri,
) : ExportOutcome {
  override fun toString(): String = "Done(uri=$uri)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LayerDone) return false

    if (uri != other.uri) return false

    return true
  }

  override fun hashCode(): Int {
    return uri.hashCode()
  }
}
