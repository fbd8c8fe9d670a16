/*
 * Pair of GPU textures for one frame: its index data and its palette.
 */
package app.gif

import app.gl.Texture

data class GifGPUFrame(val index: Texture, val palette: Texture)
