package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.onboarding.analyzing2.AnalyzingState
import app.onboarding.analyzing2.AnalyzingViewModel
import app.subscription.SubscriptionViewModel
import app.ui.settings.DispatchAction
import widgets.AnalyzingStateContent

/**
 * The second analyzing destination (AnalyzingV2Route, app/nav/ScreenContent kind 6), which runs as the
 * first one (app/reels2/ScreenComposable 13) does, on the analyzing screen's other form: the
 * graph's analyzing view model's state on the analyzing steps (widgets.AnalyzingStateContent), and once
 * they end the account view model opens main and, unpaid, the premium pop-up (DispatchAction 3).
 */
@Composable
fun OnboardingAnalyzingScreen(navigator: NavHostController) {
    val account: SubscriptionViewModel = hiltViewModel()
    val analyzing: AnalyzingViewModel = hiltViewModel()
    val state by analyzing.stateFlow().collectAsStateWithLifecycle()
    val complete = remember(account, navigator) { DispatchAction(account, navigator, 3) }
    AnalyzingStateContent(state as AnalyzingState) { complete.invoke() }
}
