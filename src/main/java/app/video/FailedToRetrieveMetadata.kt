package app.video

import app.asset.AssetLoadError

/**
 * [AssetLoadError]s related to video files.
 */
data class FailedToRetrieveMetadata(val throwable: Throwable) : AssetLoadError
