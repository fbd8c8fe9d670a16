/*
 * Receives Firebase Cloud Messaging callbacks and forwards them without blocking. A refreshed
 * token is launched to each token listener on that listener's own scope, and each incoming message
 * is launched to the message consumer on its scope and dispatcher. Extra log lines appear only
 * when the injected debug flag is true.
 */
package com.landetia.android.app.notifications.android.core

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import ff0.MessageConsumer
import ff0.TokenConsumer
import jj0.Logger
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiftFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var tokenConsumer: TokenConsumer

    @Inject lateinit var messageConsumer: MessageConsumer

    /**
     * Injected as a boxed java.lang.Boolean and unwrapped with booleanValue.
     */
    @Inject lateinit var isDebug: java.lang.Boolean

    override fun onNewToken(token: String) {
        if (isDebug.booleanValue()) {
            Logger.log(
                TAG,
                { "New token received" },
            )
        }
        // Each registered listener handles the token on its own scope
        for (listener in tokenConsumer.listeners) {
            listener.scope.launch {
                listener.onTokenRefreshed(token)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (isDebug.booleanValue()) {
            Logger.log(
                TAG,
                { "onMessageReceived: ${message.messageId}" },
            )
        }
        // Logged for every message, whether or not debug is on.
        Logger.log(
            "FcmMessageConsumer",
            { "consume: ${message.messageId}" },
        )
        messageConsumer.scope.launch(messageConsumer.dispatcher) {
            messageConsumer.handle(message)
        }
    }
}

private const val TAG = "LiftFcmService"
