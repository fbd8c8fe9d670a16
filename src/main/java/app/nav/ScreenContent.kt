/*
 * Renders one navigation destination, choosing the screen from an integer kind fixed at
 * construction. Each branch records a named screen trace and gets its view models through Hilt. It
 * then starts effects that pass navigation requests to the shared NavHostController and draws the
 * screen from lifecycle-aware state. Effects live only while their branch is in composition and
 * are cancelled when it leaves.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.rememberScreenTrace
import app.billing.MySubscriptionsScreen
import app.billing.SubscriptionsViewModel
import app.navigation.ObserveNavigationResult
import app.editor.action2.RemoveBgEditorState
import app.editor.action2.RemoveBgEditorViewModel
import app.photo.collectModel
import app.photo.collectState
import paywall.ui.IntroScreen
import paywall.ui.IntroState
import paywall.ui.RemoveBackgroundIntroViewModel
import events.RemoveBgIntroShown
import app.photo.collectRemoveBg
import app.gallery.GalleryViewModel
import app.gallery.MediaPickerLayout
import app.gallery.StateSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.photo.editor.RemoveBgEditorScreen
import app.onboarding.OnboardingAnalyzingScreen
import app.onboarding.OnboardingScreen
import app.processing.PromotionViewModel
import app.signin.flow.SubscriptionManagementViewModel
import app.signin.flow.collectStateJob
import dialogs.LocalMessageNotifier
import com.google.android.gms.internal.play_billing.C_2
import app.ui.ScreenContainer
import com.landetia.android.app.compose.components.ReportOnLaunch
import events.RemoveBgEditorShown
import app.editor.EditorResult
import app.editor.ui.EditorScreen
import app.editor5.EditorViewModel2
import app.feed.paging.MusicViewModel
import app.ui.FullScreenContainer
import com.landetia.android.app.compose.components.LocalAnalyticsHandler

// Navigation destination content; [kind] selects which screen is shown.
class ScreenContent(
    private val navigator: NavHostController,
    private val kind: Int,
) {
    /**
     * The kind never changes after construction, so an instance takes the same branch on every
     * recomposition; no branch uses scope.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            // Kind 2 is not built yet: ScreenContentRoles.kt (README).
            0 -> {
                val trace = rememberScreenTrace("MySubscriptions")
                // Keyed on trace, this reports once when the branch enters composition and again
                // only if rememberScreenTrace returns a different object; every traced branch
                // repeats this.
                LaunchedEffect(trace) { trace.report() }
                val viewModel: SubscriptionsViewModel = hiltViewModel()
                // Results posted under SubscriptionResult.KEY in this entry's savedStateHandle are
                // forwarded to onResult.
                ObserveNavigationResult(SubscriptionResult.KEY, entry.savedStateHandle) { viewModel.onResult(it) }
                // Keyed on Unit, so collection starts once, survives recomposition and is
                // cancelled only when the branch leaves composition.
                LaunchedEffect(Unit) { viewModel.collectNavigation(navigator) }
                MySubscriptionsScreen(viewModel.state.collectAsStateWithLifecycle().value, viewModel.onAction, viewModel.notifications)
            }
            1 -> {
                val trace = rememberScreenTrace("SubscriptionManagement")
                LaunchedEffect(trace) { trace.report() }
                val vm: SubscriptionManagementViewModel = hiltViewModel()
                LaunchedEffect(Unit) { vm.collectNavigation(navigator) }
                // The outcomes of a cancel or restore, shown as messages while the screen is there.
                val notifier = LocalMessageNotifier.current
                // The notifier is read during composition above because CompositionLocal current
                // cannot be read inside the effect's coroutine.
                LaunchedEffect(Unit) { collectStateJob(vm.messages, notifier) }
                C_2.l(vm.state.collectAsStateWithLifecycle().value, vm.onAction)
            }
            // Kinds 3, 4 and 5 all use the trace name "RemoveBg"; kinds 3 and 5 also send their
            // own shown event through ReportOnLaunch.
            3 -> {
                val trace = rememberScreenTrace("RemoveBg")
                ReportOnLaunch { RemoveBgIntroShown }
                LaunchedEffect(trace) { trace.report() }
                val vm: RemoveBackgroundIntroViewModel = hiltViewModel()
                LaunchedEffect(vm, navigator) { collectState(vm, navigator) }
                // The cast requires the flow's current value to be an IntroState; any other value
                // throws during composition.
                IntroScreen(vm.stateFlow().collectAsStateWithLifecycle().value as IntroState, vm.requests)
            }
            4 -> {
                val vm: GalleryViewModel = hiltViewModel()
                val trace = rememberScreenTrace("RemoveBg")
                LaunchedEffect(trace) { trace.report() }
                LaunchedEffect(vm) { collectRemoveBg(vm, navigator) }
                MediaPickerLayout(vm.stateFlow().collectAsStateWithLifecycle().value as StateSource, Modifier.fillMaxSize(), vm.events)
            }
            5 -> {
                val trace = rememberScreenTrace("RemoveBg")
                ReportOnLaunch { RemoveBgEditorShown }
                LaunchedEffect(trace) { trace.report() }
                val vm: RemoveBgEditorViewModel = hiltViewModel()
                LaunchedEffect(vm, navigator) { collectModel(vm, navigator) }
                RemoveBgEditorScreen(vm.state.collectAsStateWithLifecycle().value as RemoveBgEditorState, vm.sink)
            }
            // No view model is created here; OnboardingAnalyzingScreen receives the navigator
            // itself.
            6 -> {
                val trace = rememberScreenTrace("OnboardingAnalyzingV2")
                LaunchedEffect(trace) { trace.report() }
                ScreenContainer(null) { OnboardingAnalyzingScreen(navigator) }
            }
            7 -> {
                val trace = rememberScreenTrace("Onboarding")
                LaunchedEffect(trace) { trace.report() }
                val vm: PromotionViewModel = hiltViewModel()
                // Two separate effects run as independent coroutines, so navigation collection
                // does not wait for onScreenShown to finish.
                LaunchedEffect(vm) { vm.onScreenShown() }
                LaunchedEffect(vm) { vm.collectNavigation(navigator) }
                val vMState = vm.state.collectAsStateWithLifecycle()
                ScreenContainer(null) { OnboardingScreen(vMState.value) }
            }
            else -> {
                // Every kind not matched above, including any negative value, lands here and opens
                // the editor.
                val trace = rememberScreenTrace("Editor")
                LaunchedEffect(trace) { trace.report() }
                val editorvm: EditorViewModel2 = hiltViewModel()
                val galleryViewModel: GalleryViewModel = hiltViewModel()
                val musicViewModel: MusicViewModel = hiltViewModel()
                // The gallery and music loads start once, each in its own effect, so media and
                // tracks load concurrently.
                LaunchedEffect(Unit) { galleryViewModel.loadMedia() }
                LaunchedEffect(Unit) { musicViewModel.loadTracks() }
                ObserveNavigationResult(EditorResult.KEY, entry.savedStateHandle) { editorvm.onResult(it) }
                LaunchedEffect(Unit) { editorvm.collectNavigation(navigator, entry) }
                val editorState = editorvm.uiState.collectAsStateWithLifecycle()
                val analyticsHandler = LocalAnalyticsHandler.current
                // The analytics handler is captured during composition, as the notifier is in kind
                // 1, and reportOpened runs once per entry into composition.
                LaunchedEffect(Unit) { editorvm.reportOpened(entry, analyticsHandler) }
                FullScreenContainer(null) { EditorScreen(editorState.value, editorvm) }
            }
        }
    }
}
