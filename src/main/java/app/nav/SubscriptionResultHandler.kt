/*
 * Turns subscription states into navigation. The back state pops the stack, and the management
 * state serializes the subscription to JSON and navigates to SubscriptionRoute2 with it as the
 * argument.
 */
package app.nav

import app.billing.UnregisterDeviceContinuation as NavigateBack
import app.billing.NavigateToManagementScreen
import app.billing.SubscriptionState
import app.billing.SubscriptionUI
import app.routing.argumentsOf
import app.routing.withArguments
import kotlinx.serialization.json.Json
import w3.I_2
import java.net.URLEncoder

class SubscriptionResultHandler(private val navController: I_2) : suspend (SubscriptionState) -> Unit {

    override suspend fun invoke(value: SubscriptionState) {
        // A state matching neither branch has no effect.
        when (value) {
            NavigateBack -> navController.popBackStack()
            is NavigateToManagementScreen -> {
                val subscription = value.subscription
                // URL-encoding keeps characters such as slashes and question marks in the JSON
                // from being read as route syntax, and URLEncoder writes spaces as plus signs.
                val encoded = URLEncoder.encode(Json.encodeToString(SubscriptionUI.serializer(), subscription), "utf-8")
                val routeWithArgs = SubscriptionRoute2.withArguments(argumentsOf(RouteLambda(encoded, 0)))
                navController.navigate(routeWithArgs.route, null)
            }
        }
    }
}
