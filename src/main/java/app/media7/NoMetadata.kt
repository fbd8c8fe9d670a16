/*
 * Asset load error that carries only a name and compares by value.
 */
package app.media7

import app.asset.AssetLoadError

public data class NoMetadata(public val name: String) : AssetLoadError
