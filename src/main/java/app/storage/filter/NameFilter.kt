package app.storage.filter

import app.storage.FileStorage
import java.io.File
import java.io.FilenameFilter

/**
 * kind 0 needs a String target. Any other kind needs a FileStorage, or the cast throws
 * ClassCastException.
 */
class NameFilter(private val target: Any, private val kind: Int) : FilenameFilter {
    override fun accept(file: File, name: String): Boolean {
        return when (kind) {
            // target is the required name prefix
            0 -> name.startsWith(target as String)
            // target is the storage whose prefixed files are accepted, except its properties files
            else -> {
                target as FileStorage
                name.startsWith(target.prefix) && !name.endsWith(".properties")
            }
        }
    }
}
