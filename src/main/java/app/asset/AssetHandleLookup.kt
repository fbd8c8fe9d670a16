/*
 * Function object that, given an asset type, uri and options, either loads the asset through an
 * AssetManager2 or picks a matching loader from a type-keyed multimap. The constructor that was
 * used fixes which of the two runs. invoke casts its argument without checking, so the caller must
 * pass the kind that mode expects.
 */
package app.asset

import app.asset3.AssetConfig
import app.asset3.AssetRef
import app.functional.Left
import app.functional.Right
import app.support.AppHelpers
import app.types.AssetType
import com.google.common.collect.SetMultimap

class AssetHandleLookup : (Any?) -> Any? {
    private val mode: Int
    private val type: AssetType
    private val uri: String
    private val options: AssetConfig?

    constructor(type: AssetType, uri: String, options: AssetConfig?) {
        // Argument order (type, uri, options) selects the loader search.
        this.mode = 1
        this.type = type
        this.uri = uri
        this.options = options
    }

    /**
     * Argument order (uri, options, type) selects the load through the manager.
     */
    constructor(uri: String, options: AssetConfig?, type: AssetType) {
        this.mode = 0
        this.uri = uri
        this.options = options
        this.type = type
    }

    override fun invoke(arg: Any?): Any? =
        when (mode) {
            // A Left result throws an IllegalStateException carrying the Left's value as text.
            0 -> when (val c = (arg as AssetManager2).loadAsset(type, uri, options)) {
                is Right -> {
                    val (ref, flag) = c.value as Pair<*, *>
                    // Only the reference is converted; the flag passes through unchanged.
                    Pair(AppHelpers.getMediaWork(ref as AssetRef), flag)
                }
                is Left -> error(c.value.toString())
            }
            else -> {
                // First loader registered for the type that accepts the uri and options
                val loaders = arg as SetMultimap<AssetType, SessionStore>
                // Yields null when no loader is registered for the type or none accepts.
                loaders.get(type).firstOrNull { it.hasEntry(uri, options) }
            }
        }
}
