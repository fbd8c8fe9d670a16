package app.types

/** An asset's type, as the asset stores key their pools and loaders by it: a Kotlin type. */
typealias AssetType = kotlin.reflect.KType
