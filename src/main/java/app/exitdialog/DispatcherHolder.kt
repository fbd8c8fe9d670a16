/*
 * Pairs a coroutine dispatcher with a session cache whose writes @Volatile makes visible across
 * threads.
 */
package app.exitdialog

import app.session.CachedSession
import kotlinx.coroutines.CoroutineDispatcher

class DispatcherHolder(val context: CoroutineDispatcher) {
    @Volatile
    var cachedSession: CachedSession? = null
}
