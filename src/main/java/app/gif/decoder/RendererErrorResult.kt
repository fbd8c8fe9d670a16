/*
 * Wraps a Throwable as an AssetLoadError, printed as RendererError(error=...).
 */
package app.gif.decoder

import app.asset.AssetLoadError

data class RendererErrorResult(val error: Throwable) : AssetLoadError {
    override fun toString() = "RendererError(error=$error)"
}
