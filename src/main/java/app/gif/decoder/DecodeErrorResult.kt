/*
 * Wraps a RenderMarker as an AssetLoadError, printed as DecodeError(error=...).
 */
package app.gif.decoder

import app.asset.AssetLoadError
import app.gif.RenderMarker

internal data class DecodeErrorResult(val error: RenderMarker) : AssetLoadError {
    override fun toString() = "DecodeError(error=$error)"
}
