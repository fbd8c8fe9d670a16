/*
 * Holds attributes describing how a type is used. Each with-method returns a modified copy, so
 * callers build variants without altering the original instance.
 */
package app.classid

import descriptor.DefaultType
import descriptor.HowThisTypeIsUsed
import symbols.ClassDescriptor

data class JavaTypeAttributes(
    val howThisTypeIsUsed: HowThisTypeIsUsed,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<ClassDescriptor>? = null,
    val defaultType: DefaultType? = null
) {

    fun withRaw(flag: Boolean): JavaTypeAttributes = copy(isRaw = flag)

    fun withFlexibility(flexibility: Flexibility): JavaTypeAttributes = copy(flexibility = flexibility)

    /**
     * A null set becomes a one-element set, and adding a parameter that is already present leaves
     * the contents unchanged.
     */
    fun withVisitedTypeParameter(typeParameter: ClassDescriptor): JavaTypeAttributes {
        val existing = visitedTypeParameters
        val updated = if (existing != null) {
            existing + typeParameter
        } else {
            setOf(typeParameter)
        }
        return copy(visitedTypeParameters = updated)
    }

    // visitedTypeParameters takes no part in equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Combines the same five fields that equals compares, so equal attributes hash alike. Each
     * step makes result 32 times itself plus the next hash. For example, with no defaultType and a
     * howThisTypeIsUsed hash of h, result is h after the second step and 32h plus the flexibility
     * hash after the third.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += result * 31 + howThisTypeIsUsed.hashCode()
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        result += result * 31 + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
