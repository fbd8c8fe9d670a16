/*
 * Represents a function parameter that also carries a list of destructuring variables, computed
 * lazily. The constructor passes every ordinary parameter property unchanged to ItemSectionBuilder
 * and wraps the supplied thunk with LazyFactory. copyWith builds a detached copy whose thunk is a
 * DispatchingThunk of kind 0 pointing back at this instance. The copy therefore reads this
 * parameter's variable list when its own value is first requested.
 */
package app.functions

import app.annotations.AnnotationSet
import callables.OwnerFunction
import declarations.FunctionMember
import declarations.SourceRef
import app.util3.LazyFactory
import names.SimpleName
import descriptor.AbstractDescriptorType

class DestructuringParameter(
    containingDeclaration: FunctionMember,
    original: ItemSectionBuilder?,
    index: Int,
    annotations: AnnotationSet,
    name: SimpleName,
    outType: AbstractDescriptorType,
    declaresDefaultValue: Boolean,
    isCrossinline: Boolean,
    isNoinline: Boolean,
    varargElementType: AbstractDescriptorType?,
    source: SourceRef,
    destructuringVariables: Function0<*>,
): ItemSectionBuilder(
    containingDeclaration,
    original,
    index,
    annotations,
    name,
    outType,
    declaresDefaultValue,
    isCrossinline,
    isNoinline,
    varargElementType,
    source
) {
    /**
     * Wraps the constructor's thunk with LazyFactory; getDestructuringVariables reads its value.
     */
    @JvmField
    val destructuringVariables = LazyFactory.create(destructuringVariables)

    /**
     * The copy takes the new owner, name and index, has no original and no source, and keeps the
     * annotations, type, default-value flag, inline flags and vararg type.
     */
    override fun copyWith(
        newOwner: OwnerFunction,
        newName: SimpleName,
        index: Int
    ): ItemSectionBuilder = DestructuringParameter(
        containingDeclaration = newOwner,
        original = null,
        index = index,
        annotations = annotations,
        name = newName,
        outType = type,
        declaresDefaultValue = declaresDefaultValue(),
        isCrossinline = isCrossinline,
        isNoinline = isNoinline,
        varargElementType = varargElementType,
        source = SourceRef.NO_SOURCE,
        destructuringVariables = DispatchingThunk(this, 0),
    )

    /**
     * Casts the wrapped value to List<*>, so a thunk that returns anything else fails here with
     * ClassCastException.
     */
    fun getDestructuringVariables(): List<*> {
        return destructuringVariables.value as List<*>
    }
}
