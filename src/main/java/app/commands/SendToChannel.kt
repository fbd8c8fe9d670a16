/*
 * Sends one selection state, suspending until the channel accepts it.
 */
package app.commands

import app.gesture.SelectionState
import kotlinx.coroutines.channels.Channel

private suspend fun sendToChannel(channel: Channel<SelectionState>, item: SelectionState) {
    channel.send(item)
}
