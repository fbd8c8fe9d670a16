package app.assets2

import app.datatypes.AssetPath

/** The paths of the bundled asset tree's files (its root is AssetTreeBuilder 6: banners, effects, fonts, ...), in the tree's order. */
val bundledAssetPaths: List<AssetPath> by lazy {
    val root = DirectoryBuilder("").apply(AssetTreeBuilder(6))
    root.entries.flatMap { resolveNodes(AssetPath("") to it) }.map { AssetPath.of(it.value) }
}
