/*
 * Sends one value, suspending until the channel accepts it.
 */
package app.layers

import app.gesture.CoverTapState
import kotlinx.coroutines.channels.Channel

internal suspend fun ChannelSender2(channel: Channel<CoverTapState>, value: CoverTapState) {
  channel.send(value)
}
