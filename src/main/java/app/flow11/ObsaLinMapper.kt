package app.flow11

import app.obsalin.ObsaLin
import obsalin.ObsaLinFile

object ObsaLinMapper : (ObsaLinFile) -> ObsaLin {
  /**
   * Same mapping as ObsaLinConverter: path to filePath, uri to url.
   */
  override fun invoke(file: ObsaLinFile): ObsaLin =
    ObsaLin(
      filePath = file.path,
      url = file.uri,
    )
}
