package app.nav

import app.billing.NavigateBack
import app.billing.NavigateToManagementScreen
import app.billing.SubscriptionState
import app.billing.SubscriptionUI
import app.ui.paywall.IconPainter
import kotlinx.serialization.json.Json
import w3.I_2
import java.net.URLEncoder

/**
 * Serves as the flow collector, so each emitted state causes at most one navigation.
 */
class SubscriptionResultHandler(private val navController: I_2) : suspend (SubscriptionState) -> Unit {

    override suspend fun invoke(value: SubscriptionState) {
        when (value) {
            NavigateBack -> navController.q()
            is NavigateToManagementScreen -> {
                val subscription = value.subscription
                // The JSON is URL-encoded so that it can travel as one route argument without
                // breaking route parsing.
                val encoded = URLEncoder.encode(Json.encodeToString(SubscriptionUI.serializer(), subscription), "utf-8")
                val routeWithArgs = IconPainter.resolve(SubscriptionRoute2, IconPainter.wrap(DecodedFrame(encoded, 0)))
                navController.navigate(routeWithArgs.route, null)
            }
        }
    }
}
