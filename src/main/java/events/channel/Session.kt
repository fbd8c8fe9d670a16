package events.channel

import com.landetia.android.app.presentation.MainActivity

/**
 * One step that MainActivity runs when it takes it from an intent source: IntentLauncher starts
 * an intent, opens a chooser or a link.
 */
interface Session {
    suspend fun execute(activity: MainActivity): Any?
}
