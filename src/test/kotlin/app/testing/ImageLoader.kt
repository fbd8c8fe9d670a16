package app.testing

import app.asset.DropStrategy
import app.asset.ResultDispatcher
import app.asset.SessionStore
import app.asset3.AssetConfig
import app.functional.Raised
import arrow.core.Either
import assets.Image
import kotlin.reflect.typeOf

/** A loader of images of the test's own (the worlds' GL image loaders are still out): [image] for each load [takes] takes. */
fun imagesFrom(takes: (AssetConfig?) -> Boolean, image: Image) = object : SessionStore {
    override fun isConnected() = false
    override fun getLocalAddress() = typeOf<String>()
    override fun getRemoteAddress() = typeOf<Image>()
    override fun hasEntry(path: String, options: AssetConfig?) = takes(options)
    override suspend fun fetchData(path: String, options: AssetConfig?, dispatcher: ResultDispatcher?): Raised<Any> = Either.Right(image)
    override suspend fun sendMessage(data: AssetConfig?, value: Any?) {}
    override fun updateEntry(path: String, options: AssetConfig, decision: DropStrategy) = decision
    override fun release() {}
}
