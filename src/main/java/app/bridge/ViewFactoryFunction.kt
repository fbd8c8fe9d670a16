/*
 * Exposes TaggedAdapter's View constructor as a one-argument function reference, so invoking it
 * wraps a view in a kind-0 adapter.
 */
package app.bridge

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to the [TaggedAdapter] constructor that takes a [View]. */
class ViewFactoryFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<View, Any?> {

    override fun invoke(view: View): TaggedAdapter {
        return TaggedAdapter(view)
    }

    companion object {
        /**
         * Shared instance; arity 1 and the JVM signature name the View constructor.
         */
        @JvmField
        val INSTANCE = ViewFactoryFunction(1, TaggedAdapter::class.java, "<init>", "<init>(Landroid/view/View;)V", 0)
    }
}
