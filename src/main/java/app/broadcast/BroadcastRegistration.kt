package app.broadcast

import android.content.IntentFilter
import app.player.BroadcastReceiver2

/**
 * Pairs a receiver with the filter it is registered under; holds no other state.
 */
class BroadcastRegistration(
   val receiver: BroadcastReceiver2,
   val filter: IntentFilter,
)
