/*
 * Wraps the PageFetchSystem constructor as a reusable function value from EcsRuntimeContext to a
 * newly built system.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import app.fetch2.PageFetchSystem
import kotlin.jvm.internal.FunctionReferenceImpl

class PageFetchSystemFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    override fun invoke(p0: EcsRuntimeContext): Any? = PageFetchSystem(p0)

    companion object {
        // @JvmField makes instance a plain static field, so Java callers read this single shared
        // reference without a getter.
        @JvmField
        val instance: PageFetchSystemFactory = PageFetchSystemFactory(
            1,
            PageFetchSystem::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;)V",
            0,
        )
    }
}
