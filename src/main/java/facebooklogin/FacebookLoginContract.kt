package facebooklogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics3.MultiTypeHolder
import app.compose.ComposeUtils
import app.sdk.AppError
import app.sdk.LoggerFacade
import app.sdk.LoginResult
import app.sdk.ResultCallback
import app.sdkauth.AccessTokenState
import app.sdkinternal.LoginType
import app.util2.UiUtils
import com.facebook.FacebookActivity
import java.util.UUID

class FacebookLoginContract(
  val handler: Binder2,
  val callback: ResultCallback?,
  val authType: String?,
) : ComposeUtils() {
    /**
     * The handler sees the raw result before the optional callback, and the result always carries
     * the Login request code, whoever started it.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): LoginResult {
        this.handler.handleResult(resultCode, intent, null)
        val requestCode = LoginType.Login.requestCode()
        callback?.onResult(requestCode, resultCode, intent)
        return LoginResult(requestCode, resultCode, intent)
    }

    override fun createIntent(context: Context, input: Any?): Intent {
        // The input must be a Collection, or this cast throws ClassCastException.
        val permissions = MultiTypeHolder(input as Collection<*>)

        // Fall back to the plain code verifier when the challenge cannot be derived
        var codeChallenge: String
        var codeChallengeMethod = InsetState.S256
        try {
            codeChallenge = UiUtils.createCodeChallenge(permissions.codeVerifier)
        } catch (e: AppError) {
            // The challenge is then the verifier itself, so the method must say PLAIN to match it.
            codeChallengeMethod = InsetState.PLAIN
            codeChallenge = permissions.codeVerifier
        }

        // Each call gets a fresh random UUID, so no two intents share a request id.
        val requestCodeField = LoginClient.Request(
          permissions.permissions.toSet(),
          LoggerFacade.getSdkVersion(),
          UUID.randomUUID().toString(),
          permissions.nonce,
          permissions.codeVerifier,
          codeChallenge,
          codeChallengeMethod
        )

        requestCodeField.defaultAudience = AccessTokenState.isCurrentTokenActive()
        requestCodeField.resetMessengerPageId()
        requestCodeField.resetMessengerState()
        requestCodeField.resetFamilyLogin()
        requestCodeField.resetSkipAccountDeduplication()
        // With no auth type, the request keeps its own default.
        authType?.let { requestCodeField.setAuthTypeValue(it) }

        // Start logging is skipped when no logger is available for this context.
        AnalyticsLogger.get(context)?.run {
            logEvent(
              requestCodeField,
              if (requestCodeField.foa) "foa_mobile_login_start" else "fb_mobile_login_start"
            )
        }

        return Intent().apply {
            setClass(LoggerFacade.context(), FacebookActivity::class.java)
            action = requestCodeField.action().toString()
            putExtra("com.facebook.LoginFragment:Request", Bundle().apply {
                putParcelable("request", requestCodeField)
            })
            // Fail here rather than hand back an intent that cannot start, and log the failure
            // first.
            if (LoggerFacade.context().packageManager.resolveActivity(this, 0) == null) {
                AppError("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                    .also {
                        Binder2.Companion.logLoginAttempt(
                          context,
                          ColorFill.ERROR,
                          null,
                          it,
                          false,
                          requestCodeField
                        )
                        throw it
                    }
            }
        }
    }
}
