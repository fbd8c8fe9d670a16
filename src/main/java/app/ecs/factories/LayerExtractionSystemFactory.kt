/*
 * Exposes the LayerExtractionSystem constructor as one shared function value that turns an
 * EcsRuntimeContext into a new system.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import kotlin.jvm.internal.FunctionReferenceImpl
import app.extract.layers.LayerExtractionSystem

class LayerExtractionSystemFactory(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    /**
     * Each call builds a fresh system; the superclass arguments only record owner, name and
     * signature metadata for the reference and play no part here.
     */
    override fun invoke(p0: EcsRuntimeContext): Any? = LayerExtractionSystem(p0)

    companion object {
        @JvmField
        val instance: LayerExtractionSystemFactory = LayerExtractionSystemFactory(
            1,
            LayerExtractionSystem::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;)V",
            0,
        )
    }
}
