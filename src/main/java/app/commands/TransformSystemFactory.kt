/*
 * Builds a TransformFactory from a SystemScope; FACTORY holds one shared instance usable as that
 * function.
 */
package app.commands

import app.coroutines2.SystemScope
import app.transform.TransformFactory

class TransformSystemFactory : (SystemScope) -> TransformFactory {
    override fun invoke(context: SystemScope): TransformFactory {
        return TransformFactory(context)
    }

    companion object {
        val FACTORY = TransformSystemFactory()
    }
}
