/*
 * Feeds each value of the source to an ErrorSnackbarCollector bound to the notifier.
 */
package app.signin.flow

import app.billing.ErrorSnackbarCollector
import app.ui4.MessageNotifier
import kotlinx.coroutines.flow.Flow

suspend fun collectStateJob(
    source: Flow<Any?>,
    notifier: MessageNotifier
) {
    source.collect(ErrorSnackbarCollector(notifier, 1))
}
