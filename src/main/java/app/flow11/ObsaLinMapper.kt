package app.flow11

import app.datatypes.AssetPath
import app.obsalin.ObsaLin
import obsalin.ObsaLinFile

object ObsaLinMapper : (ObsaLinFile) -> ObsaLin {
  /**
   * Same mapping as ObsaLinConverter: the stored path as an AssetPath, and the uri.
   */
  override fun invoke(file: ObsaLinFile): ObsaLin =
    ObsaLin(
      path = AssetPath(file.path),
      uri = file.uri,
    )
}
