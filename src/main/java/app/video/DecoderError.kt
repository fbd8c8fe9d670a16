package app.video

import app.asset.AssetLoadError
import app.gif.RenderMarker

/**
 * Error produced when decoding fails.
 */
data class DecoderError(val error: RenderMarker) : AssetLoadError
