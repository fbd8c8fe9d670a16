package app.asset

/** Why an asset could not be loaded; an asset loader returns one as its failure value. */
interface AssetLoadError
