package app.ui4

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.color.GuardedState

/**
 * Shows temporary messages by handing them to [state] from a coroutine in [scope].
 *
 * @property context The context passed to message providers.
 * @property scope The [CoroutineScope] in which messages are handed over.
 * @property state The component that receives the messages.
 */
public class MessageNotifier internal constructor(

    public val context: Context,

    public val scope: CoroutineScope,

    internal val state: GuardedState
) {
    /**
     * Resolves a message right away and hands it over asynchronously.
     *
     * @param durationMillis The duration in milliseconds for which the message should be displayed.
     * @param messageProvider Builds the message text from [context].
     */
    public fun showMessage(
        durationMillis: Long,
        messageProvider: (
            Context
        ) -> String
    ) {
        // The provider runs on the calling thread before launch, so any exception it throws
        // reaches the caller rather than the scope.
        val message = messageProvider(context)

        // Returns at once; if scope is already cancelled, the message is never handed over.
        scope.launch {
            ShowMessageContinuation(
                notifier = this@MessageNotifier,
                durationMillis = durationMillis,
                message = message
            ) ()
        }
    }
}
