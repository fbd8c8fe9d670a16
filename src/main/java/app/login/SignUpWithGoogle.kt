package app.login

import app.facebook.auth.AuthResult

/**
 * Pairs an AuthResult with its Rectangle context; data-class equality compares both fields.
 */
internal data class SignUpWithGoogle internal constructor(val authResult: AuthResult, val context: Rectangle) : AssetList
