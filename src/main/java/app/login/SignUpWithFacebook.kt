package app.login

import app.navigation.AnalyticsContext
import app.facebook.auth.AuthResult

/**
 * Pairs a Facebook AuthResult with its AnalyticsContext; equality compares both.
 */
internal data class SignUpWithFacebook internal constructor(val authResult: AuthResult, val context: AnalyticsContext) : LoginEffect
