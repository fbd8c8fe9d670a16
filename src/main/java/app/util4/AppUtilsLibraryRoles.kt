/*
 * Helpers that walk types through their constructor (o()), its descriptor (i()) and their
 * arguments (m()), plus regex, rounding and annotation-proxy helpers, all static members with no
 * fields. collectParameterRefs seeds the recursive collectParameterRefsInto, and
 * hasCyclicUpperBound relies on the depth-first containsTypeParameter. toJvmClass and toJvmErasure
 * call each other until a bound reduces to an Ek.d_2. isNonNullableType recurses through
 * firstClassUpperBound, and hasUnsafeParameters applies it to each constructor parameter.
 * createAnnotationFromValues resolves one method per value key and hands the methods to
 * createAnnotationInstance, which answers through a dynamic proxy.
 */
package app.util4

import D5.O_2
import D5.y_2
import Hk.s0_2
import Hk.t0_2
import Hk.v0_2
import Kh.t_2
import S5.N_2
import W7.A0_2
import W9.m1_2
import W9.o1_2
import W9.y0_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landetia.android.app.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.text.MatchGroup
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Library code of the AppUtils class, not built (build/left-out.txt, README): kotlin-reflect's type utilities and
// annotation instances, the standard library's named regex group (findNamedGroup) and Compose's roundToIntRect. The
// served libraries do this work; no built file calls these members.
abstract class AppUtils {
    companion object {
        /**
         * Starts the walk with type as both the current and the base type. The LinkedHashSet keeps
         * references in the order they are found and drops repeats, and a null visited excludes no
         * parameter.
         */
        @JvmStatic
        fun collectParameterRefs(type: Cl.F_2, visited: Set<Nk.Y_2>?): LinkedHashSet<Nk.Y_2> {
            val result = LinkedHashSet<Nk.Y_2>()
            collectParameterRefsInto(type, type, result, visited)
            return result
        }

        /**
         * When the constructor's descriptor is an Nk.Y_2 it is collected, unless the type shares
         * baseType's constructor; in that case the walk continues through that descriptor's upper
         * bounds instead. Any other type is searched through its arguments. Each argument is
         * paired by index with the descriptor's s() list when the descriptor is an Nk.j, and
         * getOrNull leaves an argument past that list unpaired, so visited cannot exclude it.
         */
        @JvmStatic
        fun collectParameterRefsInto(
            type: Cl.A_2,
            baseType: Cl.F_2,
            result: LinkedHashSet<Nk.Y_2>,
            visited: Set<Nk.Y_2>?,
        ) {
            val descriptor = type.o().i()
            if (descriptor is Nk.Y_2) {
                if (type.o() != baseType.o()) {
                    result.add(descriptor)
                } else {
                    for (upperBound in descriptor.upperBounds) {
                        collectParameterRefsInto(upperBound, baseType, result, visited)
                    }
                }
            } else {
                val withParameters = type.o().i() as? Nk.j
                val parameters = withParameters?.s()
                type.m().forEachIndexed { index, argument ->
                    val parameter = parameters?.getOrNull(index)
                    // An argument is not descended into when its paired parameter is in visited,
                    // when c() is true for it, when its descriptor is already collected, or when
                    // it has baseType's constructor.
                    if ((parameter == null || visited == null || parameter !in visited) &&
                        !argument.c() &&
                        argument.b().o().i() !in result &&
                        argument.b().o() != baseType.o()
                    ) {
                        collectParameterRefsInto(argument.b(), baseType, result, visited)
                    }
                }
            }
        }

        /**
         * The matcher reports an exclusive end, so subtracting 1 gives an inclusive IntRange: a
         * group matching from index 4 up to 7 yields 4..6. An unknown group name makes the matcher
         * throw IllegalArgumentException.
         */
        @JvmStatic
        fun findNamedGroup(result: kotlin.text.f_2, name: String): MatchGroup? {
            val groups = result as? kotlin.text.f_2
                ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
            val matcher = groups.e.a
                ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")

            val start = matcher.start(name)
            val end = matcher.end(name) - 1
            val range = IntRange(start, end)
            var group: MatchGroup? = null
            // A negative start means the named group took no part in the match, so null is
            // returned.
            if (start >= 0) {
                group = MatchGroup(matcher.group(name), range)
            }
            return group
        }

        @JvmStatic
        fun getBuiltIns(type: Cl.A_2): Kk.h_2 {
            return type.o().h()
        }

        /**
         * An Ek.d_2 comes back as is, and a classifier that is not an Ek.y_2 throws v0_2. For an
         * Ek.y_2 the bounds come from invoking t0_2.L. The first bound whose descriptor is an
         * Nk.f_2 of neither INTERFACE nor ANNOTATION_CLASS kind is chosen, otherwise the first
         * bound. With no bounds the result is Any's class.
         */
        @JvmStatic
        fun toJvmErasure(classifier: Ek.e_2): Ek.d_2 {
            if (classifier is Ek.d_2) {
                return classifier
            }

            if (classifier !is Ek.y_2) {
                throw v0_2("Cannot calculate JVM erasure for type: $classifier")
            }

            @Suppress("UNCHECKED_CAST")
            val upperBounds = (classifier as t0_2).L.invoke() as List<KType>

            // Prefer a bound that is a real class rather than an interface or annotation.
            val bound = upperBounds.firstOrNull {
                val classDescriptor = (it as s0_2).e.o().i() as? Nk.f_2
                classDescriptor != null &&
                    classDescriptor.kind != Nk.g_2.INTERFACE &&
                    classDescriptor.kind != Nk.g_2.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()

            // toJvmClass calls back into toJvmErasure, so a chosen bound that is itself an Ek.y_2
            // is erased in turn.
            return if (bound != null) toJvmClass(bound) else kotlin.jvm.internal.L_2.a.b(Any::class.java)
        }

        @JvmStatic
        fun toJvmClass(type: KType): Ek.d_2 {
            val classifier = type.h()
                ?: throw v0_2("Cannot calculate JVM erasure for type: $type")
            return toJvmErasure(classifier)
        }

        /**
         * Uses the same preference as toJvmErasure, applied to upperBounds. first() throws
         * NoSuchElementException when that list is empty.
         */
        @JvmStatic
        fun firstClassUpperBound(typeParameter: Nk.Y_2): Cl.A_2 {
            val upperBound = typeParameter.upperBounds.firstOrNull {
                val classDescriptor = it.o().i() as? Nk.f_2
                classDescriptor != null &&
                    classDescriptor.kind != Nk.g_2.INTERFACE &&
                    classDescriptor.kind != Nk.g_2.ANNOTATION_CLASS
            } ?: typeParameter.upperBounds.first()
            return upperBound
        }

        /**
         * True when some upper bound contains the parameter's own constructor (p().o()) and, if
         * typeConstructor is given, that bound's constructor also equals it. A null
         * typeConstructor lets any such bound count.
         */
        @JvmStatic
        fun hasCyclicUpperBound(
            typeParameter: Nk.Y_2,
            typeConstructor: Cl.T_2?,
            visited: Set<Nk.Y_2>?,
        ): Boolean {
            return typeParameter.upperBounds.any { upperBound ->
                containsTypeParameter(upperBound, typeParameter.p().o(), visited) &&
                    (typeConstructor == null || upperBound.o() == typeConstructor)
            }
        }

        @JvmStatic
        fun hasCyclicUpperBoundDefault(
            typeParameter: Nk.Y_2,
            typeConstructor: Cl.T_2?,
            mask: Int,
        ): Boolean {
            // Bit value 2 in mask replaces typeConstructor with null, so mask 2 or 3 ignores the
            // one passed and mask 0 or 1 keeps it. visited is always null here.
            return hasCyclicUpperBound(typeParameter, if (mask and 2 != 0) null else typeConstructor, null)
        }

        @JvmStatic
        fun visitAbbreviated(type: Cl.A_2) {
            if (type is Cl.p_2) {
                type.L
            }
        }

        @JvmStatic
        fun visitAbbreviatedCopy(type: Cl.A_2) {
            if (type is Cl.p_2) {
                type.L
            }
        }

        @JvmStatic
        fun isSubtypeOf(type: Cl.A_2, superType: Cl.A_2): Boolean {
            return Dl.d_2.a.b(type, superType)
        }

        @JvmStatic
        fun isDefinitelyNotNullType(type: Cl.F_2): Boolean {
            return (type is El.i_2) && type.N.L
        }

        @JvmStatic
        fun toNullableType(type: Cl.A_2): Cl.j0_2 {
            return Cl.h0_2.g(type)
        }

        @JvmStatic
        fun withAnnotations(type: Cl.A_2, newAnnotations: Ok.h_2): Cl.A_2 {
            // With no annotations on either side, the same instance is returned. Otherwise the
            // unwrapped type is rebuilt through U with what a.b_2.Z makes from n() and
            // newAnnotations.
            if (type.annotations.isEmpty() && newAnnotations.isEmpty())
                return type

            val newOne = a.b_2.Z(type.n(), newAnnotations)

            return type.u().U(newOne)
        }

        /**
         * Arguments are replaced, one Cl.K_2 per declared parameter, only when the constructor has
         * parameters and a non-null descriptor; other types pass unchanged. A Cl.t_2 has this done
         * to both its L and M parts, and Cl.C_2.c joins them again. The result is then combined
         * with the unwrapped input through f1.b_2.J.
         */
        @JvmStatic
        fun expandAbbreviation(type: Cl.A_2): Cl.j0_2 {
            val unwrapped = type.u()
            val result: Cl.j0_2

            if (unwrapped is Cl.t_2) {
                fun replaceProjections(simpleType: Cl.F_2): Cl.F_2 {
                    var replaced = simpleType
                    if (replaced.o().parameters.isNotEmpty() && replaced.o().i() != null) {
                        val list: MutableList<Cl.X_2> = ArrayList()
                        for (parameter in replaced.o().parameters) {
                            list.add(Cl.K_2(parameter))
                        }
                        replaced = d4.f_2.T(replaced, list, null, 2)
                    }
                    return replaced
                }
                val lower = replaceProjections(unwrapped.L)
                val upper = replaceProjections(unwrapped.M)
                result = Cl.C_2.c(lower, upper)
            } else if (unwrapped is Cl.F_2) {
                var simpleType: Cl.j0_2 = unwrapped
                if (simpleType.o().parameters.isNotEmpty() && simpleType.o().i() != null) {
                    val arrayList = ArrayList<Cl.X_2>()

                    for (parameter in simpleType.o().parameters) {
                        arrayList.add(Cl.K_2(parameter))
                    }
                    simpleType = d4.f_2.T(unwrapped, arrayList, null, 2)
                }

                result = simpleType
            } else {
                // An unwrapped type that is neither a Cl.t_2 nor a Cl.F_2 throws
                // NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }

            return f1.b_2.J(result, unwrapped)
        }

        /**
         * True when the descriptor passes both ol.i_2.b and ol.i_2.f and sl.d_2.g of it is not
         * Kk.n_2.g, or when ol.i_2.h accepts the type. Failing those, an Nk.Y_2 descriptor defers
         * to the upper bound that firstClassUpperBound picks, recursing while bounds are
         * themselves parameters. Anything else, including a null descriptor, gives false.
         */
        @JvmStatic
        fun isNonNullableType(type: Cl.A_2): Boolean {
            val descriptor = type.o().i()

            if (descriptor != null) {
                if (ol.i_2.b(descriptor) && ol.i_2.f(descriptor)) {
                    if (sl.d_2.g(descriptor as Nk.f_2) != Kk.n_2.g) {
                        return true
                    }
                }

                if (ol.i_2.h(type)) {
                    return true
                }
            }

            val typeParameter = type.o().i() as? Nk.Y_2
            return typeParameter != null && isNonNullableType(firstClassUpperBound(typeParameter))
        }

        @JvmStatic
        fun asTypeProjection(type: Cl.A_2): Cl.Y_2 {
            return Cl.Y_2(type)
        }

        /**
         * Each edge rounds on its own with halves going up: 1.5 becomes 2 and -1.5 becomes -1.
         * Edges 0.5 and 2.4 therefore give 1 and 2, a width of 1 where the original was 1.9.
         */
        @JvmStatic
        fun roundToIntRect(rect: l0.d_2): IntRect {
            return IntRect(
                Math.round(rect.a),
                Math.round(rect.b),
                Math.round(rect.c),
                Math.round(rect.d)
            )
        }

        /**
         * Gives false for a non-Qk.l_2 descriptor, when Nk.q_2.e accepts its visibility, or when
         * the class from z() passes ol.i_2.f or ol.e_2.q. Otherwise the first parameter from X()
         * whose type isNonNullableType accepts returns true; no such parameter gives false.
         */
        @JvmStatic
        fun hasUnsafeParameters(descriptor: Nk.v_2): Boolean {
            val constructorDescriptor = descriptor as? Qk.l_2 ?: return false
            val impl = constructorDescriptor as Qk.x_2

            if (Nk.q_2.e(impl.getVisibility())) {
                return false
            }

            val constructedClass = constructorDescriptor.z()

            if (ol.i_2.f(constructedClass)) {
                return false
            }

            if (ol.e_2.q(constructorDescriptor.z())) {
                return false
            }

            for (parameter in impl.X()) {
                val parameterType = (parameter as Qk.Y_2).a()
                if (isNonNullableType(parameterType)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun createOptions(
            usage: Cl.f0_2,
            firstFlag: Boolean,
            secondFlag: Boolean,
            upperBound: al.F_2?,
            mask: Int,
        ): bl.a_2 {
            // Each mask bit resets one argument: 1 clears firstFlag, 2 clears secondFlag and 4
            // drops upperBound. For example, mask 5 with true, true and a bound gives first false,
            // second true and no bound.
            val first = if ((mask and 1) != 0) false else firstFlag
            val second = if ((mask and 2) != 0) false else secondFlag
            val bound = if ((mask and 4) != 0) null else upperBound
            // A present bound becomes a one-element set and a missing one gives null, not an empty
            // set. The constructor then receives second before first.
            val set = if (bound != null) setOf(bound) else null

            return bl.a_2(usage, second, first, set, 34)
        }

        @JvmStatic
        fun anyTypeMatches(type: Cl.A_2, predicate: (Cl.j0_2) -> Boolean): Boolean {
            return Cl.h0_2.c(type, predicate, null)
        }

        /**
         * Depth-first search that returns true as soon as the type itself, or any argument nested
         * under it, has typeConstructor as its constructor. Arguments whose paired parameter is in
         * visited, or for which c() is true, are not searched. visited never excludes an argument
         * past the descriptor's s() list.
         */
        @JvmStatic
        fun containsTypeParameter(
            type: Cl.A_2,
            typeConstructor: Cl.T_2?,
            visited: Set<Nk.Y_2>?,
        ): Boolean {
            if (type.o() == typeConstructor) {
                return true
            }

            val withParameters = type.o().i() as? Nk.j
            val parameters = withParameters?.s()
            for ((index, argument) in type.m().withIndex()) {
                val parameter = parameters?.getOrNull(index)
                if ((parameter != null && visited != null && visited.contains(parameter)) || argument.c()) continue
                val found = containsTypeParameter(argument.b(), typeConstructor, visited)

                if (found) {
                    return true
                }
            }
            return false
        }

        /**
         * The proxy implements annotationClass alone, is defined in that class's loader, and
         * routes every call to an Ik.d_2 handler built from values, methods and both lazies.
         * Neither lazy value is computed before its first read.
         */
        @JvmStatic
        fun <T> createAnnotationInstance(annotationClass: Class<T>, values: Map<String, Any>, methods: List<Method>): T {
            val lazyFromValues = lazy(Al.l_2(values, 14))
            val lazyFromClassAndValues = lazy(Al.j(9, annotationClass, values))

            val result = Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf<Class<*>>(
                    annotationClass
                ),
                Ik.d_2(annotationClass, values, lazyFromClassAndValues, lazyFromValues, methods)
            )
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        @JvmStatic
        fun withProjectionKind(type: Cl.A_2, projectionKind: Cl.k0_2, typeParameter: Nk.Y_2?): Cl.Y_2 {
            return Cl.Y_2(
                type,
                if (typeParameter?.L() == projectionKind) Cl.k0_2.INVARIANT else projectionKind
            )
        }

        /**
         * Looks up one declared method per key of values, in the map's iteration order. A key that
         * names no method throws NoSuchMethodException before any proxy is made.
         */
        @JvmStatic
        @Throws(NoSuchMethodException::class)
        fun <T> createAnnotationFromValues(annotationClass: Class<T>, values: Map<String, Any>): T {
            val list = values.keys.map {
                annotationClass.getDeclaredMethod(it)
            }

            return createAnnotationInstance(annotationClass, values, list)
        }
    }
}
