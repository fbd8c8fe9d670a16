package app.asset

import app.asset3.AssetConfig
import app.functional.Left
import app.functional.Right
import app.asset3.AssetRef
import app.support.AppHelpers
import com.google.common.collect.SetMultimap
import kotlin.reflect.KType

/**
 * Two forms. The tasks form (uri, config, type) runs under the asset manager's write lock: gets or
 * creates the entry for the uri and config and returns (handle, isNew), the handle made from the
 * ref that AssetManager2.loadAsset gives; a raised error is thrown.
 * The loaders form (type, uri, config) runs over the registered stores (keyed by the type they
 * hand out, see DispatchingFunction kind 15) and returns the first that has an entry for the uri
 * and config, or null.
 */
class LoadRequest private constructor(
    private val uri: String,
    private val config: AssetConfig?,
    private val type: KType,
    private val findsLoader: Boolean,
) : (Any?) -> Any? {
    constructor(uri: String, config: AssetConfig?, type: KType) : this(uri, config, type, false)

    constructor(type: KType, uri: String, config: AssetConfig?) : this(uri, config, type, true)

    override fun invoke(argument: Any?): Any? {
        if (findsLoader) {
            val stores = (argument as SetMultimap<Any?, Any?>).get(type)
            return stores.firstOrNull { (it as SessionStore).hasEntry(uri, config) }
        }
        return when (val result = (argument as AssetManager2).loadAsset(type, uri, config)) {
            // The manager hands out the handle of the loaded ref, as createSession's entry does.
            is Right -> (result.value as Pair<*, *>).let { (ref, isNew) -> AppHelpers.getMediaWork(ref as AssetRef) to isNew }
            is Left -> throw IllegalStateException(result.value.toString())
        }
    }
}
