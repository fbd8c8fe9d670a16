/*
 * Pairs an asset path and URI with its metadata; extension is the text after the last dot, such as
 * "png" for "a/b.png", or empty when there is no dot.
 */
package obsalin

import app.datatypes.AssetPath

public data class ObsaLinFile(
    public val path: String,
    public val metadata: AssetMetadata,
    public val uri: String,
) {
  public val extension: String by lazy { path.substringAfterLast('.', "") }

  override fun toString(): String = "ObsaLinFile(" + "path=${AssetPath(path)}, " +
      "metadata=$metadata, " + "uri=$uri" + ")"
}
