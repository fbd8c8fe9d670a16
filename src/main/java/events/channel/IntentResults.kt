package events.channel

import kotlinx.coroutines.flow.Flow

/**
 * An intent source of the app's component (the sign-in managers, the share handler, the support
 * e-mail sender, the browser helper): MainActivity collects its intents while it is started
 * (IntentSourceLauncher).
 */
interface IntentResults {
    fun intents(): Flow<Any?>
}
