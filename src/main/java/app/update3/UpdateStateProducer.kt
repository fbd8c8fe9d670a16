/*
 * Wraps an UpdateStateListener in a DisposingListener and hands it to a success callback on the
 * task returned by the manager's a(). It then registers a failure callback on that task through l.
 */
package app.update3

import W6.k_2
import app.analytics3.MultiTypeHolder
import app.classid.DisposeAction
import app.deserialization.DispatchLambda
import app.egl.PluginHost
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.ui.util.e_2

suspend fun ProducerScope<Any?>.produceUpdateStates(
    appUpdateManager: e_2
) {
    val scope = this
    val baseListener = UpdateStateListener(scope, appUpdateManager)
    val disposingListener = DisposingListener(baseListener, DisposeAction(scope, 26))
    val updateInfoTask = appUpdateManager.a()
    val successListener = MultiTypeHolder(scope, appUpdateManager, disposingListener, 23)
    updateInfoTask.d(k_2.a, successListener)
    val failureListener = PluginHost(scope, 21)
    updateInfoTask.l(failureListener)
    val unregisterAction = DispatchLambda(27, appUpdateManager, disposingListener)
    // Keeps the producer suspended until its channel closes, then runs the DispatchLambda built
    // with the manager and the disposing listener.
    awaitClose(unregisterAction)
}
