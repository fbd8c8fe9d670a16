/*
 * Lists a root's assets straight from AppHelpers.queryAppsByName and creates a fresh
 * AssetRootSource, with its own read position, on each call.
 */
package app.assets3

import app.datatypes.AssetPath
import app.obsalin.AssetSource
import app.obsalin.AssetSourceFactory
import app.support.AppHelpers

class AssetRootSourceFactory : AssetSourceFactory {

    override fun listAssets(root: String): List<AssetPath> {
        return AppHelpers.queryAppsByName(root)
    }

    override fun createSource(root: String): AssetSource {
        return AssetRootSource(root)
    }
}
