/*
 * Asset load error that carries the URI of a source that was not found.
 */
package app.sourceload

import app.asset.AssetLoadError

public data class NotFound(val uri: kotlin.String) : AssetLoadError
