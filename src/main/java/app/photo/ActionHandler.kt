package app.photo

import app.editor.action2.RemoveBgAction
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import w3.I_2
import w3.L_2

suspend fun handleAction(
    action: RemoveBgAction,
    navigator: I_2,
) {
    when (action) {
        RemoveBgAction.Back -> navigator.q()
        // A model error opens the premium pop-up at the RemoveBgTransparent onboarding stage.
        RemoveBgAction.ModelError -> navigator.o(
            PremiumPopUpRoute.routeFor(OnboardingStage.RemoveBgTransparent, null, null).route,
            L_2(false, false, -1, false, false, 1, 2),
        )
    }
}
