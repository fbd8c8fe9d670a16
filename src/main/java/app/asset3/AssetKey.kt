package app.asset3

/**
 * The key an asset is asked for by, before its type is known: an [ElementIndex] (a packed pool
 * index) or a [UuidKey]. The pool pairs it with the asset's type into an [AssetSource].
 */
interface AssetKey
