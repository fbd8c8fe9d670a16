package app.photo

import paywall.ui.CollectFloatContinuationB
import paywall.ui.Editor
import androidx.navigation.NavHostController

/**
 * The intro's signals other than leaving it (CollectFloatContinuationB) and the picked photo (Editor) are ignored.
 */
suspend fun handleMessage(
    message: Any?,
    navigator: NavHostController,
) {
    if (message == CollectFloatContinuationB) {
        navigator.popBackStack()
    } else if (message is Editor) {
        val route=RemoveBgEditorRoute.routeForUri(message.uri)
        navigator.navigate(route.route, NavigationLambda.POP_UP_TO_PRIMARY)
    }
}
