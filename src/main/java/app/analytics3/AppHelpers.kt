@file:JvmName("AppHelpersKt")

package app.analytics3

import android.os.Handler
import android.os.HandlerThread
import app.export4.execute
import arrow.fx.coroutines.ResourceScope
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import thread.QuitThreadAction

/**
 * A started HandlerThread named [tag] and a dispatcher on its looper (a GL view's worker, whose
 * Choreographer is per thread); the thread quits when this scope ends (QuitThreadAction).
 */
suspend fun ResourceScope.createHandlerThreadDispatcher(tag: String): HandlerDispatcher {
    val handlerThread = HandlerThread(tag)
    handlerThread.start()
    execute(QuitThreadAction(handlerThread, null))
    return Handler(handlerThread.looper).asCoroutineDispatcher(tag)
}
