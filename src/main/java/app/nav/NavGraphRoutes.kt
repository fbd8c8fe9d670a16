package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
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
import w3.I_2

class NavGraphRoutes(private val navController: I_2, private val caseIndex: Int) : (Any?) -> Any? {

    // caseIndex selects which graph registration or navigation action this instance performs
    override fun invoke(obj: Any?) = when (caseIndex) {
        0 -> {
            val builder = obj as NavGraphBuilder
            // The same four transition values serve every screen here except the media picker.
            val t1 = 14; val t2 = 15; val t3 = 13; val t4 = 16
            // Both subscription screens use the same composable key; only the ActionDispatcher
            // case index differs.
            builder.composable(
                SubscriptionMyRoute.label, emptyList(), emptyList(),
                AssetTreeLambda(t1), AssetTreeLambda(t2), AssetTreeLambda(t3), AssetTreeLambda(t4),
                b0.c_2(true, -653310248, ActionDispatcher(navController, 0))
            )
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
        1 -> {
            val builder = obj as NavGraphBuilder
            val t1 = 14; val t2 = 15; val t3 = 13; val t4 = 16
            builder.composable(
                RemoveBgIntroRoute.route, emptyList(), emptyList(),
                AssetTreeLambda(t1), AssetTreeLambda(t2), AssetTreeLambda(t3), AssetTreeLambda(t4),
                b0.c_2(true, -653310248, ActionDispatcher(navController, 3))
            )
            // The media picker uses its own SwitchFunction1 transitions, alternating 25 and 24,
            // instead of the shared set.
            builder.composable(
                MediaPickerRoute.ROUTE_NAME, emptyList(), emptyList(),
                SwitchFunction1(25), SwitchFunction1(24), SwitchFunction1(25), SwitchFunction1(24),
                b0.c_2(true, -653310248, ActionDispatcher(navController, 4))
            )
            builder.composable(
                RemoveBgEditorRoute.route, emptyList(), emptyList(),
                AssetTreeLambda(t1), AssetTreeLambda(t2), AssetTreeLambda(t3), AssetTreeLambda(t4),
                b0.c_2(true, -653310248, ActionDispatcher(navController, 5))
            )
            Unit
        }
        // Cases 2–4, 6, 7, 9 and 11 pop up to destination P; case 13 and the fallback pop up to T.
        2 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.i().P, NavActionConfig.popUpToAction)
            Unit
        }
        3 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.i().P, PopUpToAction.popUpToRoot)
            Unit
        }
        4 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.i().P, PopUpToAction.popUpToGraph)
            Unit
        }
        5 -> {
            // The cast throws unless the caller passes a Boolean.
            val handled = obj as Boolean
            // Main is opened first, so the premium pop-up, when shown, sits above it on the back
            // stack.
            navController.navigate(MainRoute.route, NavGraphRoutes(navController, 4))
            if (handled) {
                navController.navigate(PremiumPopUpRoute.buildRoute(OnboardingStage.Onboarding, null, null).route,
                    PopUpToAction(5))
            }
            Unit
        }
        6 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.i().P, PopUpToAction.popUpToMain)
            Unit
        }
        7 -> {
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.i().P, PopUpToAction.popUpToHome)
            Unit
        }
        // Cases 8, 10 and 12 repeat case 5 and differ only in the pop options used: instance 7, 9
        // or 11 for Main, plus the matching pop-up action.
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
            options.popUpTo(navController.i().P, PopUpToAction.popUpToDefault)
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
            options.popUpTo(navController.i().P, NavBuilderAction.POP_UP_TO)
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
            options.popUpTo(navController.i().T, ToolRoute.POP_UP_TO_FIRST)
            Unit
        }
        else -> {
            // Every index outside 0–13, including a negative one, lands here and pops up to T.
            val options = obj as NavOptionsBuilder
            options.popUpTo(navController.i().T, ToolRoute.POP_UP_TO_SECOND)
            Unit
        }
    }
}
