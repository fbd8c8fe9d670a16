/*
 * Acts as one function object whose caseIndex picks between registering destinations and
 * performing navigation on a NavHostController. Indices 0 and 1 take a NavGraphBuilder and
 * register composables drawn by ScreenContent of a given kind. Indices 5, 8, 10 and 12 take a
 * Boolean and navigate, and the rest take a NavOptionsBuilder and add a popUpTo. The navigating
 * cases pass a new instance with a lower index as navigate's options lambda, so control comes back
 * into this class.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import app.animation.easing.SwitchFunction1
import app.assets2.AssetTreeLambda
import app.export4.FunctionDispatcher
import app.navigation.MainRoute
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.navigation2.NavActionConfig
import app.photo.MediaPickerRoute
import app.photo.RemoveBgEditorRoute
import app.photo.RemoveBgIntroRoute
import app.tools.ToolRoute
import app.ui.nav.NavBuilderAction
import app.ui.settings.PopUpToAction
import navargs.namedArgument
import androidx.navigation.NavHostController
import kotlin.NoWhenBranchMatchedException

/**
 * caseIndex is fixed at construction, so an instance always does the same one action. An argument
 * of the wrong type for that index makes the cast in its branch throw.
 */
class NavGraphRoutes(private val navController: NavHostController, private val caseIndex: Int) : (Any?) -> Unit {

    // caseIndex selects which graph registration or navigation action this instance performs
    override fun invoke(obj: Any?) = when (caseIndex) {
        // The subscription graph: My subscriptions and a subscription's management screen,
        // app.nav.ScreenContent's kinds 0 and 1.
        0 -> {
            val builder = obj as NavGraphBuilder
            // t1 and t3 feed enter and pop-enter, and t2 and t4 feed exit and pop-exit; each is
            // wrapped by AssetTreeLambda and retyped by the enter and exit properties below.
            val t1 = 14; val t2 = 15; val t3 = 13; val t4 = 16
            // composable gets the route, its arguments, no deep links, then enter, exit, pop-enter
            // and pop-exit transitions. The content lambda hands its AnimatedContentScope receiver
            // and the NavBackStackEntry to ScreenContent.
            builder.composable(
                SubscriptionMyRoute.label, emptyList(), emptyList(),
                AssetTreeLambda(t1).enter, AssetTreeLambda(t2).exit, AssetTreeLambda(t3).enter, AssetTreeLambda(t4).exit,
            ) { ScreenContent(navController, 0)(this, it) }
            // Both subscription screens use the same composable key; only the ActionDispatcher
            // case index differs.
            // The "subscription" argument receives the URL-encoded JSON that
            // SubscriptionResultHandler builds.
            builder.composable(
                SubscriptionRoute2.ROUTE,
                listOf(namedArgument("subscription", FunctionDispatcher(12))),
                emptyList(),
                AssetTreeLambda(t1).enter, AssetTreeLambda(t2).exit, AssetTreeLambda(t3).enter, AssetTreeLambda(t4).exit,
            ) { ScreenContent(navController, 1)(this, it) }
            // Ending each branch in Unit types the when, and so invoke, as Unit.
            Unit
        }
        // The remove-background graph: its intro, media picker and editor, each app.nav.ScreenContent's kind.
        1 -> {
            val builder = obj as NavGraphBuilder
            val t1 = 14; val t2 = 15; val t3 = 13; val t4 = 16
            builder.composable(
                RemoveBgIntroRoute.label, emptyList(), emptyList(),
                AssetTreeLambda(t1).enter, AssetTreeLambda(t2).exit, AssetTreeLambda(t3).enter, AssetTreeLambda(t4).exit,
            ) { ScreenContent(navController, 3)(this, it) }
            // Only the media picker uses SwitchFunction1 transitions, with one function for enter
            // and pop-enter and another for exit and pop-exit, so going forward and going back
            // animate alike.
            builder.composable(
                MediaPickerRoute.label, emptyList(), emptyList(),
                SwitchFunction1(25).enter, SwitchFunction1(24).exit, SwitchFunction1(25).enter, SwitchFunction1(24).exit,
            ) { ScreenContent(navController, 4)(this, it) }
            // The editor registers routePattern rather than label and declares no arguments in
            // this call.
            builder.composable(
                RemoveBgEditorRoute.routePattern, emptyList(), emptyList(),
                AssetTreeLambda(t1).enter, AssetTreeLambda(t2).exit, AssetTreeLambda(t3).enter, AssetTreeLambda(t4).exit,
            ) { ScreenContent(navController, 5)(this, it) }
            Unit
        }
        // Cases 2–4, 6, 7, 9 and 11 pop up to the graph itself; case 13 and the fallback pop up to its
        // start destination.
        2 -> {
            val options = obj as NavOptionsBuilder
            // Popping to the graph's own id targets the root of the navigation graph, and the
            // second argument decides how the pop is configured.
            options.popUpTo(navController.graph.id, NavActionConfig.popUpToAction)
            Unit
        }
        3 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.id, PopUpToAction.FIRST_INCLUSIVE)
            Unit
        }
        4 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.id, PopUpToAction.SECOND_INCLUSIVE)
            Unit
        }
        5 -> {
            // Index 5 pairs with 4: navigate invokes the caseIndex 4 instance with its
            // NavOptionsBuilder, which adds popUpTo with SECOND_INCLUSIVE before MainRoute is
            // pushed. Indices 8, 10 and 12 repeat this pattern with 7, 9 and 11.
            val handled = obj as Boolean
            navController.navigate(MainRoute.route, NavGraphRoutes(navController, 4))
            // The premium pop-up is pushed only when the flag is true and only after MainRoute, so
            // it sits on top of the main screen.
            if (handled) {
                navController.navigate(PremiumPopUpRoute.buildRoute(OnboardingStage.Onboarding, null, null).route,
                    PopUpToAction(5))
            }
            Unit
        }
        6 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.id, PopUpToAction.THIRD_INCLUSIVE)
            Unit
        }
        7 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.id, PopUpToAction.FOURTH_INCLUSIVE)
            Unit
        }
        8 -> {
            val handled = obj as Boolean
            navController.navigate(MainRoute.route, NavGraphRoutes(navController, 7))
            if (handled) {
                navController.navigate(PremiumPopUpRoute.buildRoute(OnboardingStage.Onboarding, null, null).route,
                    PopUpToAction(6))
            }
            Unit
        }
        9 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.id, PopUpToAction.FIFTH_INCLUSIVE)
            Unit
        }
        10 -> {
            val handled = obj as Boolean
            navController.navigate(MainRoute.route, NavGraphRoutes(navController, 9))
            if (handled) {
                navController.navigate(PremiumPopUpRoute.buildRoute(OnboardingStage.Onboarding, null, null).route,
                    PopUpToAction(7))
            }
            Unit
        }
        11 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.id, NavBuilderAction.POP_UP_TO)
            Unit
        }
        12 -> {
            val handled = obj as Boolean
            navController.navigate(MainRoute.route, NavGraphRoutes(navController, 11))
            if (handled) {
                navController.navigate(PremiumPopUpRoute.buildRoute(OnboardingStage.Onboarding, null, null).route,
                    NavBuilderAction(1))
            }
            Unit
        }
        13 -> {
            val options = obj as NavOptionsBuilder
            // Unlike the other options cases, index 13 and the fallback pop to the graph's start
            // destination instead of its root.
            options.popUpTo(navController.graph.startDestinationId, ToolRoute.POP_UP_TO_FIRST)
            Unit
        }
        else -> {
            // The fallback takes every index not listed above, including negative ones and
            // anything from 14 upward.
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.graph.startDestinationId, ToolRoute.POP_UP_TO_SECOND)
            Unit
        }
    }
}

/** A compiled-form transition (the scope in, the transition out) as navigation-compose takes it. */
@Suppress("UNCHECKED_CAST")
private val ((Nothing) -> Any?).enter get() = this as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?

@Suppress("UNCHECKED_CAST")
private val ((Nothing) -> Any?).exit get() = this as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
