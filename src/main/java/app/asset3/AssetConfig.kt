package app.asset3

/**
 * The options an asset is loaded with, beside its uri (an audio range, a preview timestamp, ...).
 * Loaders key their entries by uri and config, so implementations give value equality.
 */
interface AssetConfig
