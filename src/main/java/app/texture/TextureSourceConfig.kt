package app.texture

import app.asset3.AssetConfig

/**
 * The load option that asks for an image decoded with its animation (a GIF's frames in atlases):
 * the GIF loader takes only loads made with it, and the sticker builder passes it for an animated sticker.
 */
object TextureSourceConfig : AssetConfig
