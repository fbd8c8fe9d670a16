/*
 * Holds the storage wrappers for index and palette data; DEFAULT tags both with the shared
 * ClockProvider instance.
 */
package app.gif

import app.palette.ClockProvider
import app.storage2.TaggedWrapper

class StorageConfig(
    val indexStorage: TaggedWrapper,
    val paletteStorage: TaggedWrapper
) {
    companion object {
        val DEFAULT = StorageConfig(
            indexStorage = TaggedWrapper(tag = ClockProvider.instance),
            paletteStorage = TaggedWrapper(tag = ClockProvider.instance)
        )
    }
}
