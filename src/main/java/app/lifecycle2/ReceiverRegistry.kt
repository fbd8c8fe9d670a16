/*
 * Registers every listed receiver on a context as not exported, and keeps that context so that
 * unregister can later remove each receiver from it.
 */
package app.lifecycle2

import android.content.Context
import com.landetia.android.app.AppCore
import androidx.core.content.ContextCompat
import app.broadcast.BroadcastRegistration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

class ReceiverRegistry {

    fun register(context: AppCore) {
        attachedContext.set(context)
        // Receivers added to the list after this loop are not registered until register runs
        // again.
        for (receiver in receivers) {
            ContextCompat.registerReceiver(context, receiver.receiver, receiver.filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun unregister() {
        // getAndSet(null) hands the context to only one caller, so a repeated unregister, or one
        // made before register, returns at once.
        val context = attachedContext.getAndSet(null) ?: return
        for (receiver in receivers) {
            context.unregisterReceiver(receiver.receiver)
        }
    }

    val attachedContext = AtomicReference<Context?>()
    val receivers: CopyOnWriteArrayList<BroadcastRegistration> = CopyOnWriteArrayList()
}
