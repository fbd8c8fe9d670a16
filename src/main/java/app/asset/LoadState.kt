package app.asset

/**
 * Where an asset's load stands (AssetEntry.loadState): NotLoaded until loadAsset moves it to
 * Loading by compare-and-set, then Loaded, or Failed when its load is cancelled (RouteFactory 2).
 */
enum class LoadState { NotLoaded, Loading, Loaded, Failed }
