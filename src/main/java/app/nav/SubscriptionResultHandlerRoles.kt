// SubscriptionResultHandler's branch not built yet (README), verbatim: the management screen's route
// (SubscriptionRoute2) is not on the graph, and IconPainter.resolve/wrap and this DecodedFrame stand nowhere.
package app.nav

import app.billing.NavigateToManagementScreen
import app.billing.SubscriptionState
import app.billing.SubscriptionUI
import app.ui.paywall.IconPainter
import kotlinx.serialization.json.Json
import w3.I_2
import java.net.URLEncoder

private suspend fun SubscriptionResultHandlerBranch(navController: I_2, value: SubscriptionState) {
        when (value) {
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
