package app.util4

import android.opengl.GLES20
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.Filter
import app.math.ColorValue
import app.math.Vector3
import app.media.MediaCursor
import app.program.ShaderProgram
import app.render.BoundShaderBinding
import gl.RenderShader
import app.render.ShaderBinding
import app.shader.DefaultIncludeResolver
import app.shader.IncludeResolver
import app.shader.ShaderCompileError
import com.landetia.android.app.AppCore
import java.math.RoundingMode
import java.util.AbstractCollection
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.json.JSONException
import org.json.JSONObject

// Library code of the CommonUtils object, not built (build/left-out.txt, README): kotlin-reflect's
// special built-in override lookups (specialJvmMethodName, findOverridden*,
// hasKotlinSuperclassOverriding, isPropertyAccessible, overridesSpecialBuiltin, mostVisible) and
// Guava's IntMath.divide (divideBy8).
// The served libraries do this work; callers are pointed at them as they come in.
object CommonUtils {
    /**
     * Returns the JVM name of the special built-in member that [callableMemberDescriptor] overrides, if any.
     */
    @JvmStatic
    fun specialJvmMethodName(callableMemberDescriptor: Nk.v_2): String? {
        val overridden = if (Kk.h_2.y(callableMemberDescriptor)) {
            findOverriddenBuiltin(callableMemberDescriptor)
        } else {
            null
        }
        // Returns null when nothing is overridden or the original cannot be found.
        val original = overridden?.let { sl.d_2.l(it) } ?: return null
        if (original is Nk.P_2) {
            Kk.h_2.y(original)
            val property = sl.d_2.b(sl.d_2.l(original), Wk.e_2.N) ?: return null
            return ((Wk.g_2.a as Map<*, *>)[sl.d_2.g(property)] as ll.f_2?)?.b()
        }
        if (original is Qk.P_2) {
            val signature = V3.r_2.s(original)
            val name = if (signature == null) null else Wk.H_2.i[signature] as ll.f_2?
            return name?.b()
        }
        return null
    }

    @JvmStatic
    fun findOverriddenBuiltin(descriptor: Nk.d_2): Nk.d_2? {
        // A name check done before any descriptor lookup, so most members return null without
        // further work.
        if (!Wk.H_2.j.contains(descriptor.name) && !Wk.g_2.d.contains(sl.d_2.l(descriptor).name)) {
            return null
        }
        return when (descriptor) {
            is Nk.P_2, is Nk.O_2 -> sl.d_2.b(descriptor, Wk.e_2.P)
            is Qk.P_2 -> sl.d_2.b(descriptor, Wk.e_2.Q)
            else -> null
        }
    }

    @JvmStatic
    fun findOverriddenSpecialBuiltin(descriptor: Nk.d_2): Nk.d_2? {
        // Tries the regular built-in lookup first. The name check below is only the fallback.
        val builtin = findOverriddenBuiltin(descriptor)
        if (builtin != null) {
            return builtin
        }
        if (!Wk.f_2.b(descriptor.name)) {
            return null
        }
        return sl.d_2.b(descriptor, Wk.e_2.R)
    }

    /**
     * Walks the superclasses of [classDescriptor] and checks whether a non-built-in one has the
     * class declaring [specialCallableDescriptor] as a supertype.
     */
    @JvmStatic
    fun hasKotlinSuperclassOverriding(classDescriptor: Nk.f_2, specialCallableDescriptor: Nk.d_2): Boolean {
        val builtinClass = specialCallableDescriptor.j_3() as Nk.f_2
        val builtinType: Cl.A_2 = builtinClass.p()
        var superClass = ol.e_2.j(classDescriptor)
        while (superClass != null) {
            // Superclasses of type Yk.c_2 are skipped, and the walk moves on to the next one up.
            if (superClass !is Yk.c_2) {
                val subtype: Cl.A_2 = superClass.p()
                var correspondingSupertype: Cl.j0_2? = null
                // Breadth-first search over supertypes; each queue entry keeps the entry it was
                // reached from, so the path can be replayed once the built-in's constructor is
                // found.
                val queue = ArrayDeque<Dl.o_2>()
                queue.add(Dl.o_2(subtype, null))
                val supertypeConstructor = builtinType.o()
                while (!queue.isEmpty()) {
                    val node = queue.poll()
                    var substituted: Cl.A_2 = node.a
                    val constructor = substituted.o()
                    if (constructor != supertypeConstructor) {
                        @Suppress("UNCHECKED_CAST")
                        for (immediateSupertype in constructor.j() as Collection<Cl.A_2>) {
                            queue.add(Dl.o_2(immediateSupertype, node))
                        }
                        continue
                    }
                    var isNullable = substituted.q()
                    // Walks back along the discovery chain from the matched supertype to the
                    // starting subtype, applying each step's type arguments, so the match is
                    // expressed in terms of the subclass's own arguments.
                    var step = node.b
                    while (step != null) {
                        val stepType = step.a
                        val substitution = Cl.V_2.b
                        val arguments = stepType.m() as Iterable<*>
                        // When any type argument at this step is projected (not INVARIANT), the
                        // substitution goes through an extra wrapping step and the result is
                        // unwrapped from `.b`; otherwise the substitutor is applied directly.
                        substituted = if (arguments.any { (it as Cl.X_2).a() != Cl.k0_2.INVARIANT }) {
                            val captured = I6.a_2.c0(substitution.a(stepType.o(), stepType.m())).c()
                                .h(substituted, Cl.k0_2.INVARIANT)
                            Hh.c_2.j(captured).b as Cl.A_2
                        } else {
                            substitution.a(stepType.o(), stepType.m()).c().h(substituted, Cl.k0_2.INVARIANT)
                        }
                        // The result is nullable if the matched type or any type on the path to it
                        // is nullable.
                        isNullable = isNullable || stepType.q()
                        step = step.b
                    }
                    val substitutedConstructor = substituted.o()
                    // Substitution must not change the type constructor; a mismatch means the path
                    // walk went wrong, so it fails loudly instead of returning a wrong type.
                    if (substitutedConstructor != supertypeConstructor) {
                        throw AssertionError(
                            "Type constructors should be equals!\nsubstitutedSuperType: " +
                                com.google.android.gms.internal.play_billing.C_2.q(substitutedConstructor) +
                                ", \n\nsupertype: " +
                                com.google.android.gms.internal.play_billing.C_2.q(supertypeConstructor) +
                                " \n" + (substitutedConstructor == supertypeConstructor)
                        )
                    }
                    correspondingSupertype = Cl.h0_2.h(substituted, isNullable)
                    // Only the first path that reaches the built-in's constructor is used.
                    break
                }
                // The first superclass that reaches the built-in's type decides the result;
                // superclasses further up are not examined.
                if (correspondingSupertype != null) {
                    return !Kk.h_2.y(superClass)
                }
            }
            superClass = ol.e_2.j(superClass)
        }
        return false
    }

    @JvmStatic
    fun isPropertyAccessible(property: Hk.o0_2): Boolean {
        // For Ek.m_2 properties the setter is checked as well. A missing field or accessor counts
        // as accessible, and only one that is present but not accessible gives false.
        if (property is Ek.m_2) {
            val field = zm.l_2.H(property)
            if (field != null && !field.isAccessible) {
                return false
            }
            val getter = zm.l_2.I(property.getter)
            if (getter != null && !getter.isAccessible) {
                return false
            }
            val setter = zm.l_2.I(property.setter)
            if (setter != null && !setter.isAccessible) {
                return false
            }
        } else {
            val field = zm.l_2.H(property)
            if (field != null && !field.isAccessible) {
                return false
            }
            val getter = zm.l_2.I(property.getter)
            if (getter != null && !getter.isAccessible) {
                return false
            }
        }
        return true
    }

    /**
     * Divides [value] by 8 using the given rounding [mode].
     */
    @JvmStatic
    fun divideBy8(value: Int, mode: RoundingMode): Int {
        val quotient = value / 8
        val remainder = value - (8 * quotient)
        // Exact divisions return here, before the rounding mode is looked at.
        if (remainder == 0) {
            return quotient
        }

        // 1 when the exact quotient is positive and -1 when it is negative. The divisor is a
        // positive 8, so this follows the sign of value. Integer division truncates toward zero,
        // so this is the step that moves the result away from zero.
        val signum =
            1 or ((value xor 8) shr 31)

        return when (mode) {
            RoundingMode.UNNECESSARY -> {
                zm.f_2.t(remainder == 0)
                quotient
            }

            RoundingMode.DOWN -> quotient
            // Example: -13 gives quotient -1 and remainder -5, so FLOOR returns -2 and CEILING
            // returns -1.
            RoundingMode.FLOOR -> if (signum < 0) quotient + signum else quotient
            RoundingMode.UP -> quotient + signum
            RoundingMode.CEILING -> if (signum > 0) quotient + signum else quotient
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRem = remainder.absoluteValue
                // Compares |remainder| to half of 8: below 0 means under half, 0 means exactly
                // half, above 0 means over half. For -13, 5 - 3 = 2, so the result rounds to -2.
                val cmpRemToHalfDivisor = absRem - (8.absoluteValue - absRem)
                // Exact halves: 12 has quotient 1 and remainder 4, giving 2 for HALF_UP, 1 for
                // HALF_DOWN, and 2 for HALF_EVEN because 1 is odd. For 20, HALF_EVEN stays at 2.
                val increaseMagnitude = if (cmpRemToHalfDivisor == 0) {
                    mode == RoundingMode.HALF_UP ||
                        (mode == RoundingMode.HALF_EVEN && (quotient and 1) != 0)
                } else {
                    cmpRemToHalfDivisor > 0
                }
                if (increaseMagnitude) quotient + signum else quotient
            }

            else -> throw AssertionError()
        }
    }

    @JvmStatic
    fun overridesSpecialBuiltin(function: Qk.P_2): Boolean {
        return findOverriddenBuiltin(function) != null
    }

    /**
     * Picks the most visible of [descriptors]; earlier entries win ties and incomparable visibilities.
     */
    @JvmStatic
    fun mostVisible(descriptors: LinkedList<Nk.d_2>): Nk.d_2 {
        descriptors.isEmpty()
        var result: Nk.d_2? = null
        // The first entry is taken as it is. A later entry replaces it only if the comparison
        // shows it is strictly more visible, so ties and incomparable (null) results keep the
        // earlier one.
        for (descriptor in descriptors) {
            if (result != null) {
                val comparison = Nk.q_2.b(result.visibility, descriptor.visibility)
                if (comparison == null || comparison >= 0) {
                    continue
                }
            }
            result = descriptor
        }
        // An empty list leaves result null, and `!!` then throws a NullPointerException.
        return result!!
    }
}
