package app.store

import Ek.x_2

/**
 * AssetStore's constructor is internal, so other modules create stores here.
 */
object StoreFactory {
    fun create(type: x_2): AssetStore {
      return AssetStore(type)
    }
}
