/*
 * Singleton function reference of arity two that reports a fixed name, owner and signature for
 * reflection. Invoking it calls e on the first argument with the second.
 */
package app.metadata

import app.proto2.A_2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import yl.r_2

object LoadFunctionReference : FunctionReference(2), Function2<r_2, A_2, Any?> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(r_2::class.java)

    /**
     * JVM-style descriptor string, returned as is for reflection.
     */
    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * Returns whatever e yields, untyped.
     */
    override fun invoke(
        it: r_2,
        proto: A_2,
    ): Any? = it.e(proto)
}
