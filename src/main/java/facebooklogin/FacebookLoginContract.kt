package facebooklogin

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.CallbackManager

/**
 * The Facebook login as an activity-result contract (the graph's "FacebookLogin" launcher): the
 * served SDK's contract of [handler], with the optional [callback] manager and logger id
 * [authType]. The input is the collection of permissions to ask for; the result the
 * [CallbackManager.ActivityResultParameters] that carry the Login request code.
 */
class FacebookLoginContract(
  val handler: Binder2,
  val callback: CallbackManager?,
  val authType: String?,
) : ActivityResultContract<Any?, Any?>() {
    private val contract = handler.createLogInActivityResultContract(callback, authType)

    /**
     * The handler sees the raw result before the optional callback, and the result always carries
     * the Login request code, whoever started it.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)

    // The input must be a Collection of permissions, or this cast throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input as Collection<String>)
}
