/*
 * Wraps the one-argument SceneReloadSystem constructor as a reusable function value from
 * EcsRuntimeContext to a new system.
 */
package app.ecs.factories

import com.landetia.android.app.ecs.core.runtime.EcsRuntimeContext
import kotlin.jvm.internal.FunctionReferenceImpl
import app.scene.SceneReloadSystem

class SceneReloadSystemFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<EcsRuntimeContext, Any?> {
    /**
     * Each call returns a fresh system; the superclass arguments describe the reference and are
     * not read here.
     */
    override fun invoke(p0: EcsRuntimeContext): Any? = SceneReloadSystem(p0)

    companion object {
        @JvmField
        val instance: SceneReloadSystemFactory = SceneReloadSystemFactory(
            1,
            SceneReloadSystem::class.java,
            "<init>",
            "<init>(Lcom/landetia/android/app/ecs/core/runtime/EcsRuntimeContext;)V",
            0,
        )
    }
}
