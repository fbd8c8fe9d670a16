/*
 * Texture settings: the resolution used when creating textures, with a format and type that
 * default when omitted.
 */
package app.cache.eviction

import app.datatypes.Resolution
import app.proto2.TextureFormat
import app.proto2.TextureType

data class TextureConfig (
    val resolution: Resolution,
    val format: TextureFormat = TextureFormat(1),
    val type: TextureType = TextureType(1)
)
