package app.browser

import android.content.Intent
import android.net.Uri
import app.intent.IntentLauncher
import events.channel.ChannelEventBus
import events.channel.IntentResults

/**
 * The app's browser helper. A link opened here goes out on [intents] as an [IntentLauncher] in
 * its view mode (3), which MainActivity collects (IntentSourceLauncher) and starts; a link that no
 * app can handle is only logged there, under this helper's name.
 */
class BrowserManager : IntentResults {

    private val intentSource = ChannelEventBus()

    override fun intents() = intentSource.events()

    /** Suspends until the activity takes the launch, like the other intent sources. */
    suspend fun open(uri: String) {
        val link = Uri.parse(uri)
        intentSource.emit(IntentLauncher(Intent(Intent.ACTION_VIEW, link), link, 3))
    }
}
