package app.video

import app.asset.AssetLoadError
import app.bitmap.DecodeError

/**
 * Loader error wrapping a [DecodeError].
 */
data class LoaderError(val error: DecodeError) : AssetLoadError
