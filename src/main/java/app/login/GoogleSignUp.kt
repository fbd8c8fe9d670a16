package app.login

import app.facebook.auth.AuthResult

/**
 * Carries only the AuthResult, without the AnalyticsContext that SignUpWithGoogle holds.
 */
internal data class GoogleSignUp internal constructor(val authResult: AuthResult) : ByteBufferResource
