/*
 * Wraps the PageRequestSystem constructor as a reusable function value from EcsRuntimeContext to a
 * newly built system.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import app.fetch2.PageRequestSystem
import kotlin.jvm.internal.FunctionReferenceImpl

class PageRequestSystemFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    /**
     * Each call builds a fresh system; the stored owner, name and signature are reference metadata
     * only.
     */
    override fun invoke(p0: EcsRuntimeContext): Any? = PageRequestSystem(p0)

    companion object {
        @JvmField
        val instance: PageRequestSystemFactory = PageRequestSystemFactory(
            1,
            PageRequestSystem::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;)V",
            0,
        )
    }
}
