package events.channel

import androidx.activity.ComponentActivity

/**
 * One step that the activity (MainActivity) runs when it takes it from an intent source:
 * IntentLauncher starts an intent, opens a chooser or a link.
 */
interface Session {
    suspend fun execute(activity: ComponentActivity): Any?
}
