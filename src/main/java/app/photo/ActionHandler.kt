package app.photo

import app.editor.action2.ExitEditor
import app.editor.action2.FinishEditing
import app.editor.action2.OpenPaywall
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import androidx.navigation.NavHostController

/** The remove-background editor's signals that move the screen; its others (errors, export done) are not navigation. */
suspend fun handleAction(
    action: Any?,
    navigator: NavHostController,
) {
    when (action) {
        ExitEditor, FinishEditing -> navigator.popBackStack()
        // A save that needs the subscription opens the premium pop-up at the RemoveBgTransparent onboarding stage.
        OpenPaywall -> navigator.navigate(
            PremiumPopUpRoute.buildRoute(OnboardingStage.RemoveBgTransparent, null, null).route,
        )
    }
}
