/*
 * Holds a broadcast receiver together with an intent filter as one value.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter

class BroadcastRegistration(
   val receiver: BroadcastReceiver,
   val filter: IntentFilter,
)
