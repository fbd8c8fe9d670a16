package app.video

import app.asset.AssetLoadError

/**
 * Error produced when the atlas cannot be created.
 */
data class AtlasCreateError(val throwable: Throwable) : AssetLoadError
