/*
 * Sends a subscription update back to the previous screen and leaves this one. The subscription is
 * serialized to nullable JSON, URL-encoded, and stored under SubscriptionResult.KEY in the
 * previous back stack entry's saved state, and then the current destination is popped.
 */
package app.nav

import androidx.navigation.NavController
import app.billing.SubscriptionUI
import app.signin.flow.Back as SubscriptionUpdate
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.net.URLEncoder

class SubscriptionSyncCoroutine(private val navController: NavController) {

    suspend operator fun invoke(update: SubscriptionUpdate) {
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.let {
                SubscriptionResult.KEY.set(
                    it,
                    URLEncoder.encode(Json.encodeToString(SubscriptionUI.serializer().nullable, update.subscription), "utf-8")
                )
            }
        // The pop runs even when there is no previous entry, and in that case nothing is stored.
        navController.popBackStack()
    }
}
