package app.photo

import app.paywall.UiEvent
import w3.I_2

/**
 * UiEvent values other than Close and EditorUri are ignored.
 */
suspend fun handleMessage(
    message: UiEvent,
    navigator: I_2,
) {
    if (message == UiEvent.Close) {
        navigator.q()
    } else if (message is UiEvent.EditorUri) {
        val route=RemoveBgEditorRoute.routeForUri(message.uri)
        navigator.n(route.route, NavigationLambda.POP_UP_TO_PRIMARY)
    }
}
