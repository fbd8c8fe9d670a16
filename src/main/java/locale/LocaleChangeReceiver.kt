package locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import flows.SharedFlowPair

/**
 * PluginHost's locale monitor registers this for LOCALE_CHANGED: each change sends the language
 * code the changed resources give (LanguageCodeProvider) into the monitor's flow.
 */
class LocaleChangeReceiver(private val languages: SharedFlowPair) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        languages.mutable.tryEmit(LanguageCodeProvider(context, intent))
    }
}
