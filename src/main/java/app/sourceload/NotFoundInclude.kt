/*
 * Asset load error that carries the URI of an include that failed to load.
 */
package app.sourceload

import app.asset.AssetLoadError

public data class NotFoundInclude(val uri: kotlin.String) : AssetLoadError
