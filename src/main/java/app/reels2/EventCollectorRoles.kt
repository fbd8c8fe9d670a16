package app.reels2

import app.gallery.DataEvent
import app.gallery.GalleryEvent
import app.gallery.GalleryEventDismiss
import app.launchoptions.LaunchOptionsBlock
import app.navigation.AnalyzingRoute
import app.navigation.AnalyzingV2Route
import app.navigation.CongratsRoute
import app.navigation.DashboardRoute
import app.navigation.EmailRoute
import app.navigation.FailureRoute
import app.navigation.NoInternetRoute
import app.navigation.OnboardingScreenRoute
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.navigation3.GenericLaunch
import app.navigation3.GenericRoute
import app.navigation3.NavigationEvent
import app.navoptions.NavigatorOptionsBlock
import app.paywall.PaywallClosed
import app.photo.NavigationLambda
import app.photo.RemoveBgEditorRoute
import app.processing.ProcessNothing
import app.processing.ProcessResults
import app.processing.ProcessingResult
import app.reel.ReelResult
import app.reel.ReelResultClose
import app.reel.ReelResultDashboard
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavHostController

// EventCollector's kind 6, whose event type is not built (README). EventCollector.kt keeps the others: the reel export
// (0), the gallery (1), the questionnaire (2), the start (3), the check-e-mail step (4), the dashboard (5), the splash
// (any other kind).
class EventCollector(
    private val navigator: NavHostController,
    private val kind: Int,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            6 -> when (value as PaywallClosed) {
                PaywallClosed -> navigator.navigateUp()
            }

        }
    }
}
