package app.login

import app.navigation.AnalyticsContext
import app.facebook.auth.AuthResult

/**
 * Pairs an AuthResult with its AnalyticsContext; data-class equality compares both fields.
 */
internal data class SignUpWithGoogle internal constructor(val authResult: AuthResult, val context: AnalyticsContext) : LoginEffect
