package app.login

/**
 * Holds the AssetList value that failed; equality follows that single field.
 */
internal data class EffectFailed internal constructor(val effect: AssetList) : ByteBufferResource
