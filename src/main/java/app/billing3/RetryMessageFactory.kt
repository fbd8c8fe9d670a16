/*
 * Wraps each RetryMessage in a new RetryWithMessage every time it is called.
 */
package app.billing3

import app.dispatch2.RetryMessage

internal object RetryMessageFactory : (RetryMessage) -> RetryWithMessage{
	override fun invoke(message: RetryMessage): RetryWithMessage {
		return RetryWithMessage(message)
	}
}
