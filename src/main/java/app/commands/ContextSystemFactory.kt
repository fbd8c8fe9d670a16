/*
 * Builds a ReelLoader from a SystemScope; FACTORY holds one shared instance usable as that
 * function.
 */
package app.commands

import app.coroutines2.SystemScope
import app.flow.ReelLoader

class ContextSystemFactory : (SystemScope) -> ReelLoader {
    override fun invoke(context: SystemScope): ReelLoader {
        return ReelLoader(context)
    }

    companion object {
        val FACTORY = ContextSystemFactory()
    }
}
