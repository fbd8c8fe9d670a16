package app.android

/** The key a world resource is stored under (its class), under the name app.timeline2.Time imports. */
typealias Logger = resources.ResourceKey
