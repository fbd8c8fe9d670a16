/*
 * One lifecycle event; the weak reference lets the activity be collected meanwhile.
 */
package app.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference

data class ActivityCallbackEvent(
    val activity: WeakReference<Activity>,
    val type: ActivityEvent,
)
