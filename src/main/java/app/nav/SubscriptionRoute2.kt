package app.nav

import androidx.lifecycle.SavedStateHandle
import app.billing.SubscriptionUI
import app.core3.Labeled
import app.core3.Pattern2
import app.export4.FunctionDispatcher
import app.routing.argumentsOf
import app.routing.withArguments
import app.routing.withSuffix
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.net.URLDecoder

object SubscriptionRoute2 : Labeled {

    val route: Pattern2 = Pattern2("subscription").withSuffix("management")

    val ROUTE: String

    init {
        // This runs after route is assigned, because withArguments reads this object. The query
        // carries a "{subscription}" placeholder.
        ROUTE = withArguments(argumentsOf(FunctionDispatcher(11))).route
    }

    override val label: String get() = route.route

    // The subscription argument arrives URL-encoded as JSON.
    fun readSubscription(handle: SavedStateHandle): SubscriptionUI? =
        handle.get<String>("subscription")
            ?.let { Json.decodeFromString(SubscriptionUI.serializer().nullable, URLDecoder.decode(it, "utf-8")) }
}
