package app.analytics.events2

/**
 * The kind of premium content the pop-up was opened for, as its analytics report it
 * (PaywallMappers.toAssetKinds, from the route's AssetType in the same order).
 */
enum class AssetKind { Filter, Shape, Font, Template }
