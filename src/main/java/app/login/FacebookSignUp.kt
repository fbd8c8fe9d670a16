package app.login

import app.facebook.auth.AuthResult

/**
 * Carries only the AuthResult, without the AnalyticsContext that SignUpWithFacebook holds.
 */
internal data class FacebookSignUp internal constructor(val authResult: AuthResult) : ByteBufferResource
