/*
 * Builds the app's tree of navigation graphs for a Compose navigation host. One configurator class
 * switches on an index. Index 0 fills the root graph with nested "main", "onboarding", login and
 * subscription graphs, plus splash, premium pop-up, survey-dialog and remove-background routes.
 * For each nested graph built here it hands addNavigationGraph a new configurator with the same
 * controller and index 1, 2 or 3, which then adds that graph's screens. The routes built here get
 * the same navigation controller, so their screens move through one shared back stack. Each route
 * declares its typed arguments with namedArgument and sets its own enter, exit and pop
 * transitions.
 */
package navigation

import app.animation.easing.SwitchFunction1
import app.core3.ActionSwitch
import app.dashboard.DashboardConfig
import app.ecs.system.ActionLambda
import app.editor.action.ConfigBlock
import app.functional.registerNavGraph
import app.main.addMainScreens
import app.navigation.AnalyzingRoute
import app.navigation.ChooseAuthRoute
import app.navigation.ChooseMethodRoute
import app.navigation.CheckEmailRoute
import app.navigation.CongratsRoute
import app.navigation.DashboardRoute
import app.navigation.EmailRoute
import app.navigation.ExportRoute
import app.navigation.FailureRoute
import app.navigation.LoginRoute
import app.navigation.NoInternetRoute
import app.navigation.PremiumPopUpRoute
import app.navigation.PreviewRoute
import app.navigation.SplashRoute
import app.navigation.SurveyRoute
import app.ui.HomeScreenLambda as RouteContent
import app.ui.paywall.IconPainter
import androidx.compose.ui.window.DialogProperties as NavArgsBuilder
import androidx.navigation.compose.DialogNavigatorDestinationBuilder as ComposeNavDestination
import androidx.navigation.compose.DialogNavigator as ScreenNavigator
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.currentComposer
import app.reels2.ExportRouteObject
import app.reels2.MediaPickerRouteObject
import app.reels2.ReelsRoute
import app.reels2.ScreenComposable
import app.reels2.TemplatePreviewRouteObject
import app.ui.common.setupNavHost
import app.nav.NavGraphRoutes
import app.nav.SubscriptionMyRoute
import app.nav.SubscriptionRoute
import app.ui.paywall.addPaywallRoute
import app.util4.CommonUtils
import b0.c_2 as ComposableLambda
import navargs.namedArgument
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as SavedStateContext
import util.addChildRoute
import util.addNavigationGraph

/**
 * Implements Function1<GraphBuilder, Unit> so an instance can be passed anywhere a graph-building
 * lambda is expected, as the root branch does for its nested graphs. It holds no mutable state:
 * navController is handed unchanged to every screen and helper it registers, and graphIndex only
 * picks which set of destinations invoke adds. Creating one per nested graph is therefore enough,
 * and any instance can be called again on another builder.
 */
internal class NavGraphConfigurator(
    private val navController: SavedStateContext,
    private val graphIndex: Int
) : Function1<GraphBuilder, Unit> {
    /**
     * Adds destinations to the given builder and returns nothing. It does not create the NavGraph
     * itself: the caller owns the builder and builds it afterwards. Nested graphs are filled
     * through the buildGraphAction each addNavigationGraph call receives, not by calling this
     * method directly.
     */
    override fun invoke(graph: GraphBuilder) {
        // Index mapping: 0 is the root, 1 the email-login graph, 2 the children of "main", and
        // every other value the onboarding graph. The root passes 3 for onboarding, so
        // NavGraphConfigurator(navController, 3) falls through to the else branch. Any other
        // unexpected index, such as 7, would also build onboarding screens rather than fail.
        when (graphIndex) {
            // Registration order in the root is: main graph, onboarding graph, splash, premium
            // pop-up, login graph, survey dialog, remove-background graph, subscription graph. The
            // onboarding, login and subscription graphs pass null for all four transitions. Splash
            // and premium pop-up pair each enter transition with the same popEnter transition, and
            // each exit with the same popExit.
            0 -> {
                // main graph
                val enterTransition = ActionLambda(15)
                // Both objects are created once and reused for the pop transitions below, so going
                // back into or out of the main graph animates the same way as going forward.
                val exitTransition = ActionLambda(16)
                // "main" and "onboarding" are plain string routes, so any navigate or popUpTo call
                // that names these graphs must use exactly these strings. Each nested graph's
                // start destination must be among the routes its builder index adds.
                // DashboardRoute.ROUTE_PATTERN is registered in branch 2, ChooseAuthRoute.route in
                // the else branch, and ChooseMethodRoute.route in branch 1; removing one there
                // leaves its graph without its start screen.
                addNavigationGraph(
                    graph = graph,
                    // The dashboard (home) route starts the main graph; with no page argument it opens
                    // the dashboard's default page.
                    startDestination = DashboardRoute.ROUTE_PATTERN,
                    route = "main",
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = enterTransition,
                    exitTransition = exitTransition,
                    popEnterTransition = enterTransition,
                    popExitTransition = exitTransition,
                    buildGraphAction = NavGraphConfigurator(navController, 2)
                )
                // onboarding graph
                addNavigationGraph(
                    graph = graph,
                    startDestination = ChooseAuthRoute.route,
                    route = "onboarding",
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = null,
                    exitTransition = null,
                    popEnterTransition = null,
                    popExitTransition = null,
                    buildGraphAction = NavGraphConfigurator(navController, 3)
                )
                // splash route
                addChildRoute(
                    graph,
                    route = SplashRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(27),
                    exitTransition = SwitchFunction1(28),
                    popEnterTransition = SwitchFunction1(27),
                    popExitTransition = SwitchFunction1(28),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 16))
                )
                // premium pop-up route
                addChildRoute(
                    graph,
                    route = PremiumPopUpRoute.ROUTE_PATTERN,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 15))
                )
                // email login flow routes
                addNavigationGraph(
                    graph = graph,
                    startDestination = ChooseMethodRoute.route,
                    route = LoginRoute.ROUTE_PATTERN,
                    typeMap = listOf(
                        *arrayOf(
                            namedArgument("lightTheme", ActionLambda(9)),
                            namedArgument("messageSignIn", ActionLambda(10)),
                            namedArgument("context", ActionLambda(11))
                        )
                    ),
                    deepLinks = emptyList(),
                    enterTransition = null,
                    exitTransition = null,
                    popEnterTransition = null,
                    popExitTransition = null,
                    buildGraphAction = NavGraphConfigurator(navController, 1)
                )
                // survey route
                val surveyRoute = IconPainter.appendArgument(
                    IconPainter.appendArgument(SurveyRoute, "{survey}"),
                    "{url}"
                ).route
                // The survey route is the SurveyRoute pattern with {survey} and then {url}
                // appended, because the inner call runs first; swapping the calls swaps the
                // placeholder order that callers must follow. Neither placeholder gets a typed
                // argument; the dialog keeps the default DialogProperties.
                val argsBuilder = NavArgsBuilder()
                // The lambda is built once here and captured by the destination's content block
                // below. Every back-stack entry for the survey route therefore reaches
                // RouteContent(navController, 5) through this same object, with the entry passed
                // as its first argument.
                val content = ComposableLambda(true, 518132718, RouteContent(navController, 5))
                // getNavigator throws if the graph's provider has no DialogNavigator registered,
                // so this branch needs a host that provides one. Because the destination is built
                // against this navigator, the survey shows as a dialog over the current screen
                // instead of replacing it.
                val navigator: ScreenNavigator = graph.provider.getNavigator(ScreenNavigator::class.java)
                // A composable lambda stands for every arity at once, so Kotlin's cast to a function
                // type refuses it: the dialog calls its 3-argument form (util/NavGraphBuilders.kt).
                val destination = ComposeNavDestination(navigator, surveyRoute, argsBuilder) { entry: NavBackStackEntry -> content.invoke(entry, currentComposer, 0) }
                // The survey is a dialog route, added straight to the graph instead of through
                // addChildRoute, so it passes no transition arguments.
                graph.addDestination(destination.build())
                // The remove-background graph, on the same root graph and controller after the survey route.
                CommonUtils.addRemoveBgIntro(graph, navController)
                // My subscriptions (ComposeHelpers.mySubscriptionsDestination, whose file is out; its call
                // waits in NavGraphConfiguratorRoles.kt): the "subscription" graph starting at SubscriptionMyRoute.
                addNavigationGraph(
                    graph, SubscriptionMyRoute.label, SubscriptionRoute.ROUTE, emptyList(), emptyList(),
                    null, null, null, null, NavGraphRoutes(navController, 0)
                )
            }

            // These are the screens of the login graph, whose start is ChooseMethodRoute.route.
            // Every route here uses the same four transitions: SwitchFunction1(29) for enter and
            // popEnter, ActionSwitch(0) for exit and popExit. Only CheckEmailRoute declares typed
            // arguments, email and newUser. Those names must match the placeholders in
            // CheckEmailRoute.ROUTE_PATTERN, or the values will not reach the screen.
            1 -> {
                // choose method
                addChildRoute(
                    graph,
                    route = ChooseMethodRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 4))
                )
                // enter email
                addChildRoute(
                    graph,
                    route = EmailRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 7))
                )
                // check email
                addChildRoute(
                    graph,
                    route = CheckEmailRoute.ROUTE_PATTERN,
                    typeMap = listOf(
                        *arrayOf(
                            namedArgument("email", ActionLambda(12)),
                            namedArgument("newUser", ActionLambda(13))
                        )
                    ),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 6))
                )
                // login congratulations
                addChildRoute(
                    graph,
                    route = CongratsRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 5))
                )
                // login failure
                addChildRoute(
                    graph,
                    route = FailureRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 8))
                )
                // no internet
                addChildRoute(
                    graph,
                    route = NoInternetRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 9))
                )
            }

            // Children of "main".
            2 -> {
                // addMainScreens runs first and adds its own destinations to the "main" graph.
                // Everything below is added to the same builder after it, so the main graph
                // contains both its routes and the ones listed here.
                addMainScreens(graph, navController)
                // read for its side effect only; the value is unused
                DashboardConfig.value
                // Dashboard screen
                addChildRoute(
                    graph,
                    route = DashboardRoute.ROUTE_PATTERN,
                    typeMap = listOf(namedArgument("page", ActionLambda(14))),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 10))
                )
                // Export screen
                addChildRoute(
                    graph,
                    route = ExportRoute.ROUTE_PATTERN,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 11))
                )
                // Preview screen
                addChildRoute(
                    graph,
                    route = PreviewRoute.ROUTE_PATTERN,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 12))
                )
                // registerNavGraph adds its destinations to the main graph between the preview
                // route and the reels-related routes below. It receives the same controller, so
                // its screens share the main graph's back stack.
                registerNavGraph(graph, navController)
                // This is the first of four reels-related routes added to the main graph. They
                // type their arguments with ConfigBlock, whereas the dashboard and login routes
                // use ActionLambda. Each argument gets its own ConfigBlock index, for example 14,
                // 15 and 16 for templates, selected_index and categoryName here. Like the other
                // children of "main", all four use SwitchFunction1(25) for enter and popEnter, and
                // SwitchFunction1(24) for exit and popExit.
                addChildRoute(
                    graph,
                    route = TemplatePreviewRouteObject.templatePreviewRoute,
                    typeMap = listOf(
                        *arrayOf(
                            namedArgument("templates", ConfigBlock(14)),
                            namedArgument("selected_index", ConfigBlock(15)),
                            namedArgument("categoryName", ConfigBlock(16))
                        )
                    ),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 2))
                )
                // The reels maker's media picker ("Use template" on the preview opens it).
                addChildRoute(
                    graph,
                    route = MediaPickerRouteObject.mediaPickerRoute,
                    typeMap = listOf(
                        *arrayOf(
                            namedArgument("template_id", ConfigBlock(11)),
                            namedArgument("time_frames", ConfigBlock(12)),
                            namedArgument("categoryName", ConfigBlock(13))
                        )
                    ),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 1))
                )
                // The reels maker (the media picker's picks open it).
                // Argument names in each typeMap, here and for the login and check-email routes,
                // must match the placeholders of the route they belong to. categoryName is
                // declared on all four routes below, and template_id on both the media picker and
                // reels routes.
                addChildRoute(
                    graph,
                    route = ReelsRoute.routePattern,
                    typeMap = listOf(
                        *arrayOf(
                            namedArgument("reel_id", ConfigBlock(18)),
                            namedArgument("template_id", ConfigBlock(19)),
                            namedArgument("media", ConfigBlock(20)),
                            namedArgument("context", ConfigBlock(21)),
                            namedArgument("categoryName", ConfigBlock(22))
                        )
                    ),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 3))
                )
                // The reel export (the reels maker's done opens it with the reel's id).
                addChildRoute(
                    graph,
                    route = ExportRouteObject.exportRoute,
                    typeMap = listOf(
                        *arrayOf(
                            namedArgument("id", ConfigBlock(8)),
                            namedArgument("context", ConfigBlock(9)),
                            namedArgument("categoryName", ConfigBlock(10))
                        )
                    ),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(25),
                    exitTransition = SwitchFunction1(24),
                    popEnterTransition = SwitchFunction1(25),
                    popExitTransition = SwitchFunction1(24),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 0))
                )
            }

            else -> {
                // choose authentication method
                addChildRoute(
                    graph,
                    route = ChooseAuthRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 14))
                )

                // setupNavHost adds its destinations to the onboarding graph after the choose-auth
                // start screen and before the analyzing screen. It receives the same controller as
                // the routes around it.
                setupNavHost(graph, navController)
                // analyzing screen
                addChildRoute(
                    graph,
                    route = AnalyzingRoute.route,
                    typeMap = emptyList(),
                    deepLinks = emptyList(),
                    enterTransition = SwitchFunction1(29),
                    exitTransition = ActionSwitch(0),
                    popEnterTransition = SwitchFunction1(29),
                    popExitTransition = ActionSwitch(0),
                    content = ComposableLambda(true, -653310248, ScreenComposable(navController, 13))
                )
                // paywall
                addPaywallRoute(graph, navController)
            }
        }

    }

}
