package app.render

import app.asset3.AssetHandle

/**
 * An image, given by its asset handle, used as a render source.
 */
data class Image(val handle: AssetHandle) : RenderSource
