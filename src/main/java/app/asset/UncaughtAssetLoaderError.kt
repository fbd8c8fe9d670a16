package app.asset

import app.types.AssetType

/**
 * Wraps a throwable thrown during the load of an asset with it's context.
 */
public data class UncaughtAssetLoaderError(
    val loader: AssetType,
    val asset: AssetType,
    val throwable: Throwable,
) : AssetLoadError
