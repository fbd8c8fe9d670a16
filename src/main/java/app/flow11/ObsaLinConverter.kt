package app.flow11

import app.obsalin.ObsaLin
import obsalin.ObsaLinFile

object ObsaLinConverter : (ObsaLinFile) -> ObsaLin {
  /**
   * Maps path to filePath and uri to url; nothing else is carried over.
   */
  override fun invoke(asset: ObsaLinFile): ObsaLin =
    ObsaLin(
      filePath = asset.path,
      url = asset.uri,
    )
}
