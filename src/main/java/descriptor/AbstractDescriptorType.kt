/*
 * Base for types whose hash comes from the type constructor, the arguments and nullability and is
 * cached in hashCodeCache. Two values are equal only when their nullability matches and c_2.g
 * accepts their unwrapped types. Subclasses supply the abstract members.
 */
package descriptor

import Cl.N_2
import Cl.T_2
import Cl.c_2
import Cl.j0_2
import Cl.l_2

public abstract class AbstractDescriptorType : Ok.a_2, Gl.d_2 {

    // 0 until the hash code has been computed and cached
    @JvmField
    var hashCodeCache: Int = 0

    abstract val memberScope: vl.o_2

    abstract val arguments: List<*>

    abstract val attributes: N_2

    abstract val typeConstructor: T_2

    abstract val isMarkedNullable: Boolean

    abstract fun refine(kotlinTypeRefiner: Dl.f_2): AbstractDescriptorType

    abstract fun unwrap(): j0_2

    final override fun hashCode(): Int {
        // A hash that works out to 0 looks the same as an empty cache, so such a value is
        // recomputed on every call.
        if (hashCodeCache != 0) return hashCodeCache
        val res: Int
        if (c_2.a(this)) {
            res = super.hashCode()
        } else {
            var result = typeConstructor.hashCode()
            // For example, constructor hash 5, arguments hash 7 and nullable give (5*31+7)*31+1 =
            // 5023.
            result = result * 31 + arguments.hashCode()
            result = result * 31 + if (isMarkedNullable) 1 else 0
            res = result
        }
        hashCodeCache = res
        return res
    }

    final override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AbstractDescriptorType -> false
        isMarkedNullable != other.isMarkedNullable -> false
        // The unwrapped types are compared through the type-checker context
        else -> c_2.g(Dl.n_2.e, unwrap(), other.unwrap())
    }

    final override fun getAnnotations(): Ok.h_2 = l_2.a(attributes)
}
