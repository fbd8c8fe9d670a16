/*
 * Builds a FrameSyncEffect from a SystemScope; FACTORY holds one shared instance usable as that
 * function.
 */
package app.commands

import app.coroutines2.SystemScope
import app.flow.FrameSyncEffect

class RuntimeSystemFactory : (SystemScope) -> FrameSyncEffect {
    override fun invoke(runtimeContext: SystemScope): FrameSyncEffect {
        return FrameSyncEffect(runtimeContext)
    }

    companion object {
        val FACTORY = RuntimeSystemFactory()
    }
}
