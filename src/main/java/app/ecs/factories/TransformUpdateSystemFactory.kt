/*
 * Adapts the two-argument EntityTransformFactory constructor into a one-argument function from
 * EcsRuntimeContext, held as a single shared instance.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import kotlin.jvm.internal.AdaptedFunctionReference
import app.callback.NoOpTransformListener
import app.transform.EntityTransformFactory

class TransformUpdateSystemFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    /**
     * The listener slot from the recorded signature is filled with NoOpTransformListener, so
     * callers supply only the context and no transform updates are reported back.
     */
    override fun invoke(p0: EcsRuntimeContext): Any? = EntityTransformFactory(p0, NoOpTransformListener)

    companion object {
        @JvmField
        val instance: TransformUpdateSystemFactory = TransformUpdateSystemFactory(
            1,
            EntityTransformFactory::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;Lcom/landetia/android/app/ecs/common/core/system/TransformUpdateListener;)V",
            0,
        )
    }
}
