package app.context

import app.asset.SessionListener
import app.asset.SessionPayload
import app.asset3.AssetConfig
import app.asset3.AssetRef
import app.asset3.AssetSource
import app.logging.Logger2
import kotlin.reflect.KType

/**
 * The shared EGL context's log of its asset manager's failures, under the context's name: a load
 * that failed, and an asset that no loader serves.
 */
class ContextErrorListener(private val contextName: String) : SessionListener {
    override fun onOpen(request: AssetRef, path: String, options: AssetConfig?) {}

    override fun onClose(path: String, options: AssetConfig?, source: AssetSource) {}

    override fun onUpdate(path: String, options: AssetConfig?, ref: AssetRef, value: Boolean) {}

    override fun onEvent(path: String, options: AssetConfig?, origin: KType, ref: AssetRef, value: SessionPayload) {
        Logger2.error("$contextName: loading $origin from $path failed: $value", TAG)
    }

    override fun onError(origin: KType, path: String, options: AssetConfig?) {
        Logger2.error("$contextName: no loader for $origin at $path", TAG)
    }

    private companion object {
        const val TAG = "SharedEGLContextManagerImpl"
    }
}
