package app.lifecycle2

import android.content.Context
import com.landetia.android.app.AppCore
import modifiers.ClickableModifiers
import app.broadcast.BroadcastRegistration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

class ReceiverRegistry {

    fun register(context: AppCore) {
        // Stored so unregister uses the same context the receivers were registered on.
        attachedContext.set(context)
        for (receiver in receivers) {
            ClickableModifiers.registerReceiver(context, receiver.receiver, receiver.filter, 4)
        }
    }

    fun unregister() {
        // getAndSet(null) makes a repeated unregister, or one before register, return without
        // touching receivers.
        val context = attachedContext.getAndSet(null) ?: return
        for (receiver in receivers) {
            context.unregisterReceiver(receiver.receiver)
        }
    }

    private val attachedContext = AtomicReference<Context?>()
    val receivers: CopyOnWriteArrayList<BroadcastRegistration> = CopyOnWriteArrayList()
}
