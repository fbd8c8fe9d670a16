package app.nav

import androidx.lifecycle.SavedStateHandle
import app.billing.SubscriptionUI
import app.core3.Labeled
import app.core3.Pattern2
import app.core3.Route
import app.routing.query
import app.routing.withArgument
import app.routing.withQuery
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.net.URLDecoder

object SubscriptionRoute2 : Labeled {

    val route: Route = withArgument(Pattern2("subscription"), "management")

    val ROUTE: String

    init {
        // This runs after route is assigned, because withQuery reads this object. The query
        // carries a "{subscription}" placeholder.
        ROUTE = withQuery(this, query { add("subscription", "{subscription}") }).route
    }

    override fun getLabel() = route.route

    // The subscription argument arrives URL-encoded as JSON.
    fun readSubscription(handle: SavedStateHandle): SubscriptionUI? =
        handle.get<String>("subscription")
            ?.let { Json.decodeFromString(SubscriptionUI.serializer().nullable, URLDecoder.decode(it, "utf-8")) }
}
