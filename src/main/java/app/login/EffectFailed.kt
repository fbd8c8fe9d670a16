package app.login

/**
 * Holds the LoginEffect that failed; equality follows that single field.
 */
internal data class EffectFailed internal constructor(val effect: LoginEffect) : ByteBufferResource
