/*
 * Pairs an asset path with a uri string as an immutable value.
 */
package app.obsalin

import app.datatypes.AssetPath

data class ObsaLin(
    val path: AssetPath,
    val uri: String
)
