/*
 * Wraps the ReplaceEffectHandler constructor as a reusable function value from EcsRuntimeContext
 * to a newly built handler.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import app.effect.ReplaceEffectHandler
import kotlin.jvm.internal.FunctionReferenceImpl

class ReplaceEffectHandlerFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    /**
     * Each call returns a fresh handler; the arity, owner, name and signature passed upward are
     * metadata only.
     */
    override fun invoke(p0: EcsRuntimeContext): Any? = ReplaceEffectHandler(p0)

    companion object {
        @JvmField
        val instance: ReplaceEffectHandlerFactory = ReplaceEffectHandlerFactory(
            1,
            ReplaceEffectHandler::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;)V",
            0,
        )
    }
}
