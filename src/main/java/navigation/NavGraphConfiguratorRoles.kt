/*
 * Builds part of a navigation graph: a NavGraphConfigurator is passed as the builder lambda and
 * holds a NavHostController together with an index that chooses which destinations it adds when
 * invoked. Index 0 adds the subscriptions destination through an extension function from
 * ComposeHelpers, and hands it the stored controller. Any other index leaves the graph unchanged.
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
import app.reels2.ExportRouteObject
import app.reels2.MediaPickerRouteObject
import app.reels2.ReelsRoute
import app.reels2.ScreenComposable
import app.reels2.TemplatePreviewRouteObject
import app.ui.common.setupNavHost
import app.ui.paywall.addPaywallRoute
import navargs.namedArgument
import util.addChildRoute
import util.addNavigationGraph
import app.functional.ComposeHelpers
import app.navigation.SurveyRoute
import app.ui.HomeScreenLambda as RouteContent
import app.ui.paywall.IconPainter
import app.util4.CommonUtils
import androidx.compose.ui.window.DialogProperties as NavArgsBuilder
import androidx.navigation.compose.DialogNavigatorDestinationBuilder as ComposeNavDestination
import androidx.navigation.compose.DialogNavigator as ScreenNavigator
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import b0.c_2 as ComposableLambda
import androidx.navigation.NavGraphBuilder as GraphBuilder
import androidx.navigation.NavHostController as SavedStateContext

// NavGraphConfigurator's subscription graph, not built: ComposeHelpers.mySubscriptionsDestination shows
// app.nav.ScreenContent's kinds that are listed in build/left-out.txt.
internal class NavGraphConfigurator(
    private val navController: SavedStateContext,
    private val graphIndex: Int
) : Function1<GraphBuilder, Unit> {
    /**
     * Called with the GraphBuilder that receives the destinations. The controller is captured at
     * construction, so every destination added here gets the controller this instance was made
     * with.
     */
    override fun invoke(graph: GraphBuilder) {
        // The index is fixed per instance, so one instance always adds the same destinations. An
        // index other than 0 matches no branch and adds nothing, without raising an error.
        when (graphIndex) {
            // with(ComposeHelpers) brings the helper's extension into scope so it can be called
            // with graph as the receiver.
            0 -> {
                // These helpers work on the same root graph and controller, after the survey route
                // (NavGraphConfigurator.kt) is already added.
                with(ComposeHelpers) { graph.mySubscriptionsDestination(navController) }
            }

        }
    }
}
