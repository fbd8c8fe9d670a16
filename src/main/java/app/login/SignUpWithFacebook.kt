package app.login

import app.facebook.auth.AuthResult

/**
 * Pairs a Facebook AuthResult with its Rectangle context; equality compares both.
 */
internal data class SignUpWithFacebook internal constructor(val authResult: AuthResult, val context: Rectangle) : AssetList
