package app.flow11

import app.datatypes.AssetPath
import app.obsalin.ObsaLin
import obsalin.ObsaLinFile

object ObsaLinConverter : (ObsaLinFile) -> ObsaLin {
  /**
   * Maps the stored path (as an AssetPath) and the uri; nothing else is carried over.
   */
  override fun invoke(asset: ObsaLinFile): ObsaLin =
    ObsaLin(
      path = AssetPath(asset.path),
      uri = asset.uri,
    )
}
