/*
 * Presents TransformFactory construction as a one-argument function from EcsRuntimeContext, held
 * as a single shared instance.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import kotlin.jvm.internal.AdaptedFunctionReference
import app.transform.TransformFactory

class TransformSystemFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    /**
     * Only the context is passed to TransformFactory; the signature string given to the superclass
     * is kept as reference metadata and does not steer this call.
     */
    override fun invoke(p0: EcsRuntimeContext): Any? = TransformFactory(p0)

    companion object {
        @JvmField
        val instance: TransformSystemFactory = TransformSystemFactory(
            1,
            TransformFactory::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;Lcom/landetia/android/app/ecs/common/core/system/TransformUpdateListener;)V",
            0,
        )
    }
}
