package app.testing

import app.analytics3.Identify
import app.asset.SessionManager
import app.asset3.AssetHandle
import app.asset3.WeakHandle
import app.core.WorldBuilder
import app.datatypes.Uri2
import app.egl.PluginHost
import kotlinx.collections.immutable.toPersistentList

/**
 * Adds the reels maker's plug-in (Identify) to a plain-JVM world with what its reel loader reads there:
 * a reel whose frames hold no media yet (the reel editor drops them, so no clip asks Android for its type),
 * the audio plug-in's store, and an asset manager that hands the music's prefetch a handle and loads nothing.
 * Without them the loader's task fails uncaught, and kotlinx-coroutines-android's handler then reads
 * Build.VERSION outside Robolectric, which breaks every later Robolectric test of the fork.
 */
fun WorldBuilder.addReelsMakerPlugin() {
    val reel = aReel().let { it.copy(frames = it.frames.map { frame -> frame.copy(media = Uri2("")) }.toPersistentList()) }
    // The audio plug-in before the manager: with no manager it inserts only its store.
    addPlugin(PluginHost(null, 2))
    insertResource(IdleAssetManager())
    addPlugin(Identify(aTemplateOf(reel), reel))
}

private class IdleAssetManager : SessionManager() {
    override fun createHandle(replyType: kotlin.reflect.KType, options: String, commandType: app.asset3.AssetConfig?): AssetHandle =
        WeakHandle(object : app.asset3.AssetId {})
    override fun attachBufferPool(store: app.store.MutableStore) = Unit
    override fun registerListener(l: app.asset.SessionListener) = Unit
    override fun registerSource(source: app.asset.SessionSource) = Unit
    override fun registerStore(store: app.asset.SessionStore) = Unit
    override fun dispatchFrame(manager: AssetHandle, input: Long) = Unit
    override fun release() = Unit
    override fun observeState(source: app.asset3.AssetSource) = throw UnsupportedOperationException()
    override fun openStream(source: app.asset3.AssetSource) = throw UnsupportedOperationException()
    override fun createSession(id: java.util.UUID, options: String, commandType: app.asset3.AssetConfig?, errorType: kotlin.reflect.KType) = throw UnsupportedOperationException()
    override fun createRecord(replyType: kotlin.reflect.KType, options: String, commandType: app.asset3.AssetConfig?) = throw UnsupportedOperationException()
}
