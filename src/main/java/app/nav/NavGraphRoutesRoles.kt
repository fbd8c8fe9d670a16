package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.assets2.AssetTreeLambda
import app.export4.FunctionDispatcher
import w3.I_2

// The line of NavGraphRoutes' kind 0 that is not built yet (README): the subscription's management screen,
// whose content is ActionDispatcher, i.e. app.nav.ScreenContent's kind 1 (out). NavGraphRoutes.kt keeps
// kind 0's My subscriptions (moved from here), the remove-background graph (1) and the navigation options.
class NavGraphRoutes(private val navController: I_2, private val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?) = when (caseIndex) {
        0 -> {
            val builder = obj as NavGraphBuilder
            val t1 = 14; val t2 = 15; val t3 = 13; val t4 = 16
            // Both subscription screens use the same composable key; only the ActionDispatcher
            // case index differs.
            // The "subscription" argument receives the URL-encoded JSON that
            // SubscriptionResultHandler builds.
            builder.composable(
                SubscriptionRoute2.ROUTE,
                listOf(navArgument("subscription", FunctionDispatcher(12))),
                emptyList(),
                AssetTreeLambda(t1), AssetTreeLambda(t2), AssetTreeLambda(t3), AssetTreeLambda(t4),
                b0.c_2(true, -653310248, ActionDispatcher(navController, 1))
            )
            Unit
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
