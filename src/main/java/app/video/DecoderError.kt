package app.video

import app.asset.AssetLoadError
import app.gif.DecodeResult

/**
 * Error produced when decoding fails.
 */
data class DecoderError(val error: DecodeResult) : AssetLoadError
