/*
 * Holds the context and coroutine contexts for shader loading, with a field updater that gives
 * loaders atomic access to a shared cached program slot.
 */
package app.gif

import android.content.Context
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

class ShaderProgramHolder(
    val context: Context,
    val decodeContext: CoroutineContext,
    val renderContext: CoroutineContext
) {

    @Volatile
    private var d: Any? = null

    companion object {
        val programUpdater = AtomicReferenceFieldUpdater.newUpdater(
            ShaderProgramHolder::class.java,
            Any::class.java,
            "d"
        )
    }
}
