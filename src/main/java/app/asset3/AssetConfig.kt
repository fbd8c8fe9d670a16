package app.asset3

/**
 * The options an asset is loaded with (a player's time range, a shader's type, a framebuffer's
 * size, ...). With the asset's uri it keys the asset stores, so each implementation compares by
 * value.
 */
interface AssetConfig
