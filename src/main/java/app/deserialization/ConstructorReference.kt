/*
 * A bound function reference to the ClassMemberScope constructor, holding a
 * DeserializedClassDescriptor as its receiver. Invoking it with a KotlinTypeRefiner builds a new
 * scope for that descriptor, and the owner, signature and name describe that constructor to
 * reflection.
 */
package app.deserialization

import descriptor.KotlinTypeRefiner
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ConstructorReference(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), Function1<KotlinTypeRefiner, ClassMemberScope> {
    override fun getOwner(): KDeclarationContainer { return Reflection.getOrCreateKotlinClass(ClassMemberScope::class.java) }
    override fun getSignature(): String { return "<init>(Lorg/jetbrains/kotlin/serialization/deserialization/descriptors/DeserializedClassDescriptor;Lorg/jetbrains/kotlin/types/checker/KotlinTypeRefiner;)V" }
    override val name: String get() { return "<init>" }
    override fun invoke(p1: KotlinTypeRefiner): ClassMemberScope { return ClassMemberScope(receiver as DeserializedClassDescriptor, p1) }
}
