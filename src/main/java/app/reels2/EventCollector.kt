/*
 * Turns screen events into NavHostController calls. Each emit first switches on kind, then casts
 * value to that kind's event type and picks a destination. Kind 0 takes reel results, 1 gallery
 * picks, 2 processing results, 3 startup hooks, 4 email results and 5 route commands. Kind 6
 * throws, and every other kind treats value as a permission result. A value of the wrong type for
 * its kind fails the cast with a ClassCastException, and no state is kept between emits.
 */
package app.reels2

import app.gallery.DataEvent
import app.gallery.GalleryEvent
import app.gallery.GalleryEventDismiss
import app.navigation.DashboardRoute
import app.photo.NavigationLambda
import app.photo.RemoveBgEditorRoute
import app.reel.ExportReset
import app.reel.ExportStateMarker
import app.reel.ReelResult
import app.config2.PermissionDenied
import app.config2.PermissionGranted
import app.config2.PermissionListener
import app.email.ContinuationCallback as EmailResult
import app.email.LeaveScreen as EmailResultCancelled
import app.email.ShowGenericError as EmailResultFailure
import app.email.ShowNetworkError as EmailResultNoInternet
import app.email.ResultSuccess
import app.login.StartupCongrats
import app.login.StartupDone
import app.login.StartupEmail
import app.login.StartupFailure
import app.login.StartupHook
import app.login.StartupNoInternet
import app.login.StartupOnboarding
import app.navigation.AnalyzingRoute
import app.navigation.AnalyzingV2Route
import app.navigation.CongratsRoute
import app.navigation.EmailRoute
import app.navigation.FailureRoute
import app.navigation.NoInternetRoute
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.navigation2.NavActionConfig as LaunchOptionsBlock
import app.navigation3.GenericRoute
import app.navigation3.RouteCommand as NavigationEvent
import app.navigation3.SubscriptionRequired as GenericLaunch
import app.processing.ClearOnboarding as ProcessNothing
import app.processing.ProcessResults
import app.processing.Rectangle as ProcessingResult
import app.nav.NavGraphRoutes as NavigatorOptionsBlock
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavHostController

/**
 * Shared collector for several screens' event flows; [kind] selects which flow's events it handles.
 */
class EventCollector(
    private val navigator: NavHostController,
    private val kind: Int,
): FlowCollector<Any?> {
    /**
     * Each emit makes at most one navigator call, and a DataEvent without a path makes none.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The reel export's signals (ReelViewModel.events): close, or on to the dashboard once saved.
            0 -> when (value as ReelResult) {
                ExportReset -> navigator.popBackStack()
                ExportStateMarker -> navigator.navigate(DashboardRoute.ROUTE_PATTERN)
            }

            // The remove-background picker's pick (app.photo.collectRemoveBg, as app.flow.NavigatorCollector 1).
            1 -> when (val event = value as GalleryEvent) {
                is DataEvent -> {
                    // Takes the value of the first component of the first picked item; an empty
                    // list or a null path yields null.
                    val imagePath = event.data.firstOrNull()?.first?.value
                    if (imagePath != null) {
                        navigator.navigate(RemoveBgEditorRoute.routeForUri(imagePath).route, NavigationLambda.POP_UP_TO_SECONDARY)
                    }
                }
                GalleryEventDismiss -> navigator.popBackStack()
            }

            // The paywall's kind is not built yet: EventCollectorRoles.kt (README).
            6 -> throw NoWhenBranchMatchedException()

            // ProcessResults opens AnalyzingV2Route when newAnalyzing is true and AnalyzingRoute
            // otherwise, in both cases without options.
            2 -> when (val result = value as ProcessingResult) {
                ProcessNothing -> navigator.navigateUp()
                is ProcessResults -> navigator.navigate(
                    (if (result.newAnalyzing) AnalyzingV2Route else AnalyzingRoute).route,
                    null
                )
            }

            // Every startup hook maps to exactly one route. Only StartupOnboarding passes options,
            // built from the navigator with 3.
            3 -> when (value as StartupHook) {
                StartupDone -> navigator.navigateUp()
                StartupEmail -> navigator.navigate(EmailRoute.route, null)
                StartupFailure -> navigator.navigate(FailureRoute.route, null)
                StartupNoInternet -> navigator.navigate(NoInternetRoute.route, null)
                StartupCongrats -> navigator.navigate(CongratsRoute.route, null)
                StartupOnboarding -> navigator.navigate(PremiumPopUpRoute.route, NavigatorOptionsBlock(navigator, 3))
            }

            // For success, isNewUser decides the target: true opens the premium pop-up with
            // options 6, and false opens the congrats screen.
            4 -> when (val result = value as EmailResult) {
                EmailResultCancelled -> navigator.navigateUp()
                EmailResultFailure -> navigator.navigate(FailureRoute.route, null)
                EmailResultNoInternet -> navigator.navigate(NoInternetRoute.route, null)
                is ResultSuccess -> if (result.isNewUser) {
                    navigator.navigate(PremiumPopUpRoute.route, NavigatorOptionsBlock(navigator, 6))
                } else {
                    navigator.navigate(CongratsRoute.route, null)
                }
            }

            // A GenericRoute navigates to its route's toRoute() result with options built from 3.
            5 -> when (val event = value as NavigationEvent) {
                is GenericRoute -> navigator.navigate(event.route.toRoute(), LaunchOptionsBlock(3))
                // GenericLaunch carries no destination, so it always opens the premium pop-up at
                // the Launch stage.
                GenericLaunch -> navigator.navigate(
                    PremiumPopUpRoute.buildRoute(OnboardingStage.Launch, null, null).route,
                    LaunchOptionsBlock(4)
                )
            }

            else -> when (value as PermissionListener) {
                // Any kind not matched above, such as 7 or -1, ends up here; the destinations are
                // the literal routes "main" and "onboarding".
                PermissionGranted -> navigator.navigate("main", NavigatorOptionsBlock(navigator, 13))
                PermissionDenied -> navigator.navigate("onboarding", NavigatorOptionsBlock(navigator, 14))
            }
        }
    }
}
