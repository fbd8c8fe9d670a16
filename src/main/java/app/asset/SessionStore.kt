package app.asset

import app.asset3.AssetConfig
import app.functional.Raised

/**
 * Entries are addressed by a path plus AssetConfig pair, as hasEntry and updateEntry show.
 * (SessionStore.java is this interface's compiled form, whose suspend functions Kotlin callers
 * cannot call; its loaders override them as suspend functions.)
 */
interface SessionStore : Endpoint {

    suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any>

    suspend fun sendMessage(data: AssetConfig?, value: Any?)

    fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy): DropStrategy

    fun hasEntry(path: String, options: AssetConfig?): Boolean

    fun release()
}
