/*
 * Starts collecting every intent source in the set once an activity is attached, and executes each
 * received session against that activity while the activity is at least started.
 */
package app.continuation

import app.activity.ActivityAware
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.music.ui.ActionRunner
import events.channel.Session
import androidx.activity.ComponentActivity
import events.channel.IntentResults
import com.google.common.collect.ImmutableSet as IntentSourceSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class IntentSourceLauncher(private val intentSourceSet: IntentSourceSet<IntentResults>) :
    ActivityAware {
    override fun attach(activity: ComponentActivity) {
        intentSourceSet.forEach { source ->
            actOnIntents(source = source, activity = activity)
        }
    }

    private fun actOnIntents(
        source: IntentResults,
        activity: ComponentActivity
    ) {
        // Runs on the main dispatcher in the activity's lifecycle scope; repeatOnLifecycle cancels
        // the inner block whenever the activity falls below STARTED.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Collection restarts each time the activity is started again
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                Logger2.log(null, ActionRunner(6, source, activity), 3)
                // Sessions run one at a time, because the next one is not collected until execute
                // returns.
                source.intents()
                    .collect { session -> (session as Session).execute(activity) }

            }
        }
    }

}
