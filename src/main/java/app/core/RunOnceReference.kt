/*
 * Acts as an AppSystem standing for the runOnce function reference on ComposeUtils. It takes
 * equals and hashCode from that reference, so it matches any AppSystem adapter with an equal
 * delegate.
 */
package app.core

import app.ecs.AppSystem
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

object RunOnceReference : AppSystem, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = FunctionReferenceImpl(1, ComposeUtils::class.java, "runOnce", "runOnce(Lcom/landetia/android/app/ecs/app/App;)V", 1)

    override fun equals(other: Any?): Boolean {
        return other is AppSystem && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
