/*
 * Launches ResultReporter in a new coroutine of the given scope and returns without waiting for
 * the refresh or the analytics event.
 */
package app.sync4

import app.analytics.events2.Analytics
import appconfig.AppConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResultLauncher(private val scope: CoroutineScope, private val checker: AppConfigRepository, private val callback: Analytics) {

    suspend operator fun invoke() {
        scope.launch { ResultReporter(checker = checker, callback = callback).invoke(this) }
    }
}
