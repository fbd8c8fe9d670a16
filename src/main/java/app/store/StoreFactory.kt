/*
 * Builds an AssetStore for the given asset type, nothing else configured.
 */
package app.store

import kotlin.reflect.KType

object StoreFactory {
    fun create(type: KType): AssetStore {
      return AssetStore(type)
    }
}
