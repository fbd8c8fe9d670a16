package app.onboarding

import androidx.compose.runtime.Composer
import app.onboarding.analyzing2.AnalyzingScreen
import app.onboarding.analyzing2.AnalyzingState
import compat.compose

/**
 * The analyzing screen (app.onboarding.analyzing2's AnalyzingScreen: the analyzing state, and what
 * runs once it completes) in the call form of the analyzing destination's content, app.ui.MenuLambda.
 */
fun AnalyzingScreenHost(state: AnalyzingState, complete: () -> Unit, composer: Composer, changed: Int) =
    composer.compose { AnalyzingScreen(state, complete) }
