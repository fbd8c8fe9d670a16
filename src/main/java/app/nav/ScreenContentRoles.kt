// ScreenContent's kind 2, not built (README): it waits on names no file defines (ExportScreen,
// ...). ScreenContent.kt keeps kinds 0, 1, 3 to 7 and the editor (else).
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.rememberScreenTrace
import app.billing.MySubscriptionsScreen
import app.billing.SubscriptionsViewModel
import app.editor.EditorResult
import app.editor.ui.EditorScreen
import app.editor5.EditorViewModel2
import app.export.ExportEvents
import app.export.ExportViewModel
import app.export.ui.ExportScreen
import app.feed.paging.MusicViewModel
import app.gallery.GalleryViewModel
import app.navigation.ObserveNavigationResult
import app.photo.RemoveBackgroundIntroScreen
import paywall.ui.RemoveBackgroundIntroViewModel
import app.photo.RemoveBgEvents
import app.signin.flow.SubscriptionManagementViewModel
import app.ui.FullScreenContainer
import com.google.android.gms.internal.play_billing.C_2
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import com.landetia.android.app.compose.components.ReportOnLaunch

// Navigation destination content; [kind] selects which screen is shown.
class ScreenContent(
    private val navigator: NavHostController,
    private val kind: Int,
) {
    /**
     * Composes the destination for kind 2 only: it reports the export screen's opening, gets the
     * export view model, starts its navigation collection and draws the screen from its state.
     * Every other kind falls through the when and composes nothing here.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            2 -> {
                ReportOnLaunch { ExportEvents.screenOpened() }
                // With no owner passed, hiltViewModel takes the current ViewModelStoreOwner, which
                // inside a NavHost is this back-stack entry, so the same view model survives
                // recompositions of this destination.
                val vm: ExportViewModel = hiltViewModel()
                // The Unit key starts this effect once, when the content enters composition, and
                // cancels it when the content leaves. Because of that, recompositions never start
                // a second collector on the navigator.
                LaunchedEffect(Unit) { vm.collectNavigation(navigator) }
                // The flow is collected only while the lifecycle is at least STARTED, and each new
                // state recomposes the ExportScreen below.
                val vMState = vm.state.collectAsStateWithLifecycle()
                Box(Modifier.background(m0.u_2.e)) {
                    ExportScreen(vMState.value)
                }
            }
        }
    }
}
