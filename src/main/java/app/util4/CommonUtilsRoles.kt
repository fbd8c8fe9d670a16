/*
 * Collects static helpers that keep no state of their own: lookups for members that override
 * special built-in declarations, shader source assembly and GL compilation, Compose screens and
 * back handling, per-entity glyph updates over an index range, and integer division by 8 with a
 * chosen rounding. specialJvmMethodName, findOverriddenSpecialBuiltin and overridesSpecialBuiltin
 * each begin from findOverriddenBuiltin. preprocessShader creates one StringBuilder and hands it
 * to appendShaderSource, which recurses into each resolved include and writes into that same
 * builder, so the output follows include order. The glyph helpers read and write components of the
 * world they are given, walking entities from an index derived from range up to range.toInt().
 */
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
import androidx.compose.foundation.layout.safeDrawingPadding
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
import app.math.Vector3
import app.media.MediaCursor
import app.program.ShaderProgram
import app.render.BoundShaderBinding
import arrow.core.Either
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
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.json.JSONException
import org.json.JSONObject

// The members of CommonUtils that are not built (README): kotlin-reflect's built-in overrides, the Modifier.Element
// defaults, MediaCursor, the shader include resolver and bindings, the glyph updates and the compiled-form rows and
// screens wait on names no file defines (Nk, v4.j, zm.e_2, IncludeResolver, ShaderBinding, Ld, Je, ...).
object CommonUtils {
    /**
     * Returns the JVM name of the special built-in member that [callableMemberDescriptor] overrides, if any.
     */
    @JvmStatic
    fun specialJvmMethodName(callableMemberDescriptor: Nk.v_2): String? {
        // The override search runs only when this check on the descriptor passes; otherwise
        // overridden stays null and the method returns null just below.
        val overridden = if (Kk.h_2.y(callableMemberDescriptor)) {
            findOverriddenBuiltin(callableMemberDescriptor)
        } else {
            null
        }
        // Any null along the way, either from the search or from the mapping, ends the method with
        // null before the descriptor kind is tested.
        val original = overridden?.let { sl.d_2.l(it) } ?: return null
        // Two descriptor kinds are handled. Nk.P_2 finds a property and looks its key up in the
        // Wk.g_2.a map, and Qk.P_2 looks a computed signature up in Wk.H_2.i. Any other kind falls
        // through to null.
        if (original is Nk.P_2) {
            Kk.h_2.y(original)
            val property = sl.d_2.b(sl.d_2.l(original), Wk.e_2.N) ?: return null
            // The map value is cast to a nullable type, so a missing key gives null through the
            // safe call instead of throwing.
            return ((Wk.g_2.a as Map<*, *>)[sl.d_2.g(property)] as ll.f_2?)?.b()
        }
        if (original is Qk.P_2) {
            val signature = V3.r_2.s(original)
            // A null signature skips the lookup, and a signature absent from the map also yields
            // null.
            val name = if (signature == null) null else Wk.H_2.i[signature] as ll.f_2?
            return name?.b()
        }
        return null
    }

    @JvmStatic
    fun forward(element: v4.e_2, value: Any?): Any? {
        return w0.e_2.w(element, value)
    }

    @JvmStatic
    fun findOverriddenBuiltin(descriptor: Nk.d_2): Nk.d_2? {
        // Quick rejection: unless the descriptor's own name is in Wk.H_2.j or the mapped
        // descriptor's name is in Wk.g_2.d, no search is made.
        if (!Wk.H_2.j.contains(descriptor.name) && !Wk.g_2.d.contains(sl.d_2.l(descriptor).name)) {
            return null
        }
        // The search key depends on the kind: Wk.e_2.P for Nk.P_2 and Nk.O_2, and Wk.e_2.Q for
        // Qk.P_2. Other kinds give null even when the name matched above.
        return when (descriptor) {
            is Nk.P_2, is Nk.O_2 -> sl.d_2.b(descriptor, Wk.e_2.P)
            is Qk.P_2 -> sl.d_2.b(descriptor, Wk.e_2.Q)
            else -> null
        }
    }

    @JvmStatic
    fun findOverriddenSpecialBuiltin(descriptor: Nk.d_2): Nk.d_2? {
        // A match from findOverriddenBuiltin wins. Only when it is null is the name tested with
        // Wk.f_2.b, and then a second search is made with the key Wk.e_2.R.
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
        // The declaring container is cast to Nk.f_2, so a special callable declared outside such a
        // class throws ClassCastException here.
        val builtinClass = specialCallableDescriptor.j_3() as Nk.f_2
        val builtinType: Cl.A_2 = builtinClass.p()
        // Walks the superclass chain one link at a time through ol.e_2.j until it returns null.
        var superClass = ol.e_2.j(classDescriptor)
        while (superClass != null) {
            // Superclasses of kind Yk.c_2 are passed over without running the supertype search.
            if (superClass !is Yk.c_2) {
                val subtype: Cl.A_2 = superClass.p()
                var correspondingSupertype: Cl.j0_2? = null
                // Breadth-first search over the supertype graph from this superclass's type. Each
                // queued node links back to the node it came from, so the path to a match can be
                // replayed afterwards.
                val queue = ArrayDeque<Dl.o_2>()
                queue.add(Dl.o_2(subtype, null))
                val supertypeConstructor = builtinType.o()
                while (!queue.isEmpty()) {
                    val node = queue.poll()
                    var substituted: Cl.A_2 = node.a
                    val constructor = substituted.o()
                    // A node whose constructor differs from the target's is expanded by queueing
                    // every immediate supertype.
                    if (constructor != supertypeConstructor) {
                        @Suppress("UNCHECKED_CAST")
                        for (immediateSupertype in constructor.j() as Collection<Cl.A_2>) {
                            queue.add(Dl.o_2(immediateSupertype, node))
                        }
                        continue
                    }
                    // On a match, the path back toward the start is replayed, substituting the
                    // found type through each step's type arguments. The result is nullable if the
                    // match or any type on the path is nullable.
                    var isNullable = substituted.q()
                    var step = node.b
                    while (step != null) {
                        val stepType = step.a
                        val substitution = Cl.V_2.b
                        val arguments = stepType.m() as Iterable<*>
                        // When any argument on the step has a variance other than INVARIANT, the
                        // substitution takes the extra route through I6.a_2.c0 and Hh.c_2.j;
                        // otherwise it substitutes directly.
                        substituted = if (arguments.any { (it as Cl.X_2).a() != Cl.k0_2.INVARIANT }) {
                            val captured = I6.a_2.c0(substitution.a(stepType.o(), stepType.m())).c()
                                .h(substituted, Cl.k0_2.INVARIANT)
                            Hh.c_2.j(captured).b as Cl.A_2
                        } else {
                            substitution.a(stepType.o(), stepType.m()).c().h(substituted, Cl.k0_2.INVARIANT)
                        }
                        isNullable = isNullable || stepType.q()
                        step = step.b
                    }
                    val substitutedConstructor = substituted.o()
                    // Substitution must keep the target constructor. Otherwise an AssertionError
                    // names both constructors.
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
                    break
                }
                // The first superclass whose supertypes reach the declaring class decides the
                // answer on its own, and higher superclasses are not examined.
                if (correspondingSupertype != null) {
                    return !Kk.h_2.y(superClass)
                }
            }
            superClass = ol.e_2.j(superClass)
        }
        // Reached when no superclass reaches the declaring class, including when the class has no
        // superclass at all.
        return false
    }

    @JvmStatic
    fun queryMedia(context: AppCore): MediaCursor? {
        // Rows are sorted by date_added descending, newest first. A null cursor from the resolver
        // gives null instead of a wrapper.
        val cursor = context.contentResolver.query(
            MediaCursor.CONTENT_URI, MediaCursor.PROJECTION, null, null, "date_added DESC"
        )
        return if (cursor != null) MediaCursor(cursor) else null
    }

    @JvmStatic
    fun isPropertyAccessible(property: Hk.o0_2): Boolean {
        // Properties of type Ek.m_2 also have their setter checked; others are checked on field
        // and getter only. Each accessor that exists but reports isAccessible false makes the
        // result false, while null accessors are ignored, so a property with none found counts as
        // accessible.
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

    @JvmStatic
    fun isEnabled(): Boolean {
        return zm.e_2.d
    }

    @JvmStatic
    fun thenElement(element: v4.j, other: v4.g_2): v4.g_2 {
        return element.J0(other)
    }

    /**
     * Builds the final shader source: the `#version` line first, then the defines, then the
     * remaining lines with `#include` directives expanded through [includeResolver].
     */
    @JvmStatic
    fun preprocessShader(
        source: String,
        defines: List<String> = emptyList(),
        includeResolver: IncludeResolver = DefaultIncludeResolver,
        sourcePath: String = "./"
    ): String {
        // Starting from an empty builder is what makes appendShaderSource place the #version line
        // and the defines at the very top.
        val builder = StringBuilder()
        appendShaderSource(builder, source, defines, includeResolver, sourcePath)
        return builder.toString()
    }

    @JvmStatic
    fun appendShaderSource(
        builder: StringBuilder,
        source: String,
        defines: List<String>,
        includeResolver: IncludeResolver,
        sourcePath: String
    ) {
        @Suppress("UNCHECKED_CAST")
        val lines = Ol.H_2.G(kotlin.text.y_2.I(source)) as List<String>
        var index: Int
        // Only a call that finds the builder empty writes the header. Nested calls for includes
        // see text already written and copy from their first line, so the define block appears
        // once and a #version line inside an include is copied like any other line.
        if (builder.isEmpty()) {
            // Only the first #version line is moved up, and copying resumes after it, so lines
            // above it are not emitted. Example: "// a", "#version 300 es", "void main(){}" with
            // defines ["X 1"] gives "#version 300 es", a blank line, "#define X 1", a blank line,
            // then "void main(){}".
            index = lines.indexOfFirst { it.startsWith("#version") }
            if (index >= 0) {
                builder.appendLine(lines[index]).appendLine()
                index++
            } else {
                index = 0
            }
            for (define in defines) {
                builder.append("#define ").appendLine(define)
            }
            builder.appendLine()
        } else {
            index = 0
        }
        for (i in index until lines.size) {
            val line = lines[i]
            if (!line.startsWith("#include")) {
                builder.appendLine(line)
            } else {
                // The text after the directive is resolved against sourcePath, the path of the
                // file currently being expanded.
                val include = includeResolver.resolve(
                    sourcePath,
                    kotlin.text.y_2.P(kotlin.text.y_2.i0(kotlin.text.y_2.N(line, "#include")).toString())
                )
                // When the resolver returns null, the include is left out of the output entirely,
                // with no START or END marker lines.
                if (include != null) {
                    builder.append("// START ").appendLine(line)
                    // Passing include.path makes any includes inside the included file resolve
                    // relative to that file, and the recursion writes into the same builder
                    // between the two marker comments.
                    appendShaderSource(builder, include.source, defines, includeResolver, include.path)
                    builder.append("// END ").appendLine(line)
                }
            }
        }
    }

    @JvmStatic
    fun startCrashReporting() {
        // Does nothing unless D5.S_2.b() returns true; otherwise it registers the three report
        // kinds in turn.
        if (!D5.S_2.b()) {
            return
        }
        S5.s_2.a(Hf.B0(14), S5.q_2.CrashReport)
        S5.s_2.a(Hf.B0(15), S5.q_2.ErrorReport)
        S5.s_2.a(Hf.B0(16), S5.q_2.AnrReport)
    }

    @JvmStatic
    fun createItem(source: ImmutableList, first: Int, second: Int): Sl.b_2 {
        return Sl.b_2(source, first, second)
    }

    @Composable
    @JvmStatic
    fun ColorRow(
        colors: ImmutableList,
        selectedIndex: Int,
        listState: LazyListState,
        onSelect: (Int) -> Unit,
        onAdd: () -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val rowContent = remember(selectedIndex, onSelect, onAdd, colors) {
            W9.F_2(colors, selectedIndex, onSelect, onAdd) as LazyListScope.() -> Unit
        }
        LazyRow(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = rowContent
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun BackProgressHandler(enabled: Boolean, onBack: Function2<*, *, *>) {
        // Holding onBack as updated state lets the callback created once below always invoke the
        // latest onBack without being rebuilt.
        val currentOnBack = rememberUpdatedState(onBack)
        val scope = rememberCoroutineScope()
        val callbackHolder = kotlin.jvm.internal.K_2()
        // The callback is created on the first composition and kept. The LaunchedEffect restarts
        // whenever enabled changes and receives the new value.
        val callback = remember { e.o_2(enabled, callbackHolder, scope, currentOnBack) }
        LaunchedEffect(enabled, block = e.n_2(callback, enabled, callbackHolder, null) as suspend CoroutineScope.() -> Unit)
        // Composing this outside any OnBackPressedDispatcherOwner throws IllegalStateException.
        val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val dispatcher = dispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current
        // The DisposableEffect is keyed on the lifecycle owner and dispatcher, so it is disposed
        // and run again when either changes.
        val effect = remember(dispatcher, lifecycleOwner, callback) {
            B.a0_2(dispatcher, lifecycleOwner, callback, 8) as DisposableEffectScope.() -> DisposableEffectResult
        }
        DisposableEffect(lifecycleOwner, dispatcher, effect = effect)
    }

    @Composable
    @JvmStatic
    fun ShadedCanvas(
        state: bf.a_2,
        modifier: Modifier,
        listener: Je.n_2,
        onEvent: Function1<*, *>,
        scale: Float
    ) {
        // The content is drawn first and the 24dp strip afterwards, so the strip sits on top and
        // fades from black at the top edge to transparent.
        Box(modifier = modifier) {
            d4.f_2.f(state.a, Modifier.fillMaxSize(), listener, onEvent, scale)
            Spacer(
                Modifier.height(24.dp).fillMaxWidth().align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(0.0f to Color.Black, 1.0f to Color.Transparent))
            )
        }
    }

    @Composable
    @JvmStatic
    fun IntroScreen(onDismiss: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val backAction = remember(onDismiss) { Bi.f0_2(20, onDismiss) as () -> Unit }
        BackHandler(onBack = backAction)
        Column(
            modifier = Modifier.safeDrawingPadding().then(Modifier.fillMaxSize()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            K5.l_2.f(null, onDismiss)
            // weight(1f) gives this Box all the height left by the leading and trailing calls,
            // centring the image and its two strings in it.
            Box(
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // Resources come from the composition locals Ji.d_2.a and Ji.f_2.a, and the casts
                // throw if those locals hold other types.
                val image = painterResource((Ji.d_2.a.current as Ji.c_2).f.d())
                val strings = Ji.f_2.a
                Hh.c_2.c(
                    image,
                    stringResource((strings.current as Ji.e_2).n.d()),
                    stringResource((strings.current as Ji.e_2).o.d())
                )
            }
            H5.i_2.b(stringResource((Ji.f_2.a.current as Ji.e_2).p.d()), null, onDismiss)
        }
    }

    @JvmStatic
    fun updateGlyphsAlpha(world: Ld.c_2, entities: d4.t_2, range: Long, alpha: Float) {
        val resourceKey = o9.f_2.M
        // A world without this resource throws IllegalStateException with a "No such resource: "
        // message.
        val resource = world.f(resourceKey)
            ?: throw IllegalStateException(s2.q_2.g(resourceKey.L as Class<*>, "No such resource: "))
        val glyphs = resource as o9.f_2
        // The walk is inclusive at both ends, and range.toInt() keeps only the low 32 bits of the
        // Long. Testing index == last before incrementing ends the loop without the increment
        // overflowing when last is Int.MAX_VALUE.
        var index = Ka.a_2.b(range)
        val last = range.toInt()
        if (index <= last) {
            while (true) {
                // A missing entity at an index stops the whole walk; it is not skipped.
                val entity = hk.K_2.O(index, entities.L as ArrayList<*>) as Nd.a_2? ?: return
                val component = G5.c_2.Q(world, entity, o9.g_2.M, Gb.c_2(14))
                // Entities without the component or without a matching style are skipped.
                // Otherwise the style is replaced under the same key by style.d(alpha).
                if (component != null) {
                    val key = (component.a as o9.g_2).e
                    val style = glyphs.V(a.b_2.M(key)) as? o9.a_2
                    if (style != null) {
                        glyphs.e(a.b_2.M(key), style.d(alpha))
                    }
                }
                if (index == last) {
                    return
                }
                index++
            }
        }
    }

    @JvmStatic
    fun checkAll(element: v4.j, target: app.datatypes.J_2, predicate: Function1<*, *>): Boolean {
        return w0.e_2.j(element, target, predicate)
    }

    @JvmStatic
    fun updateGlyphsAnimationTransform(
        world: Ld.c_2,
        measurements: ke.d_2,
        entities: d4.t_2,
        range: Long,
        offset: Float
    ) {
        // Transforms are fetched once, and the same translation, along x by offset, and unit scale
        // serve every entity in the range.
        val transforms = world.b()
        val translation = Vector3(offset, 0.0f, 0.0f)
        val scale = Vector3(1.0f, 1.0f, 1.0f)
        var index = Ka.a_2.b(range)
        val last = range.toInt()
        if (index <= last) {
            while (true) {
                val entity = hk.K_2.O(index, entities.L as ArrayList<*>) as Nd.a_2? ?: return
                val component = G5.c_2.Q(world, entity, xe.c_2.V, Gb.c_2(14))
                // The entity's own component is preferred. Without it, the measurement at the same
                // index is used, and if neither exists the entity is left unchanged.
                val base: xe.c_2? = if (component != null) {
                    component.a as xe.c_2
                } else {
                    (hk.K_2.O(index, measurements.a) as ke.a_2?)?.b
                }
                if (base != null) {
                    val transform = vl.r_2.a(base, translation, scale, 0.0f)
                    transforms.b(entity).d(transform)
                }
                if (index == last) {
                    return
                }
                index++
            }
        }
    }

    @JvmStatic
    fun createIfEnabled(): zm.e_2? {
        // Reads the same flag as isEnabled and builds a new instance on every call while that flag
        // is set.
        return if (zm.e_2.d) zm.e_2() else null
    }

    @JvmStatic
    fun resolveBinding(binding: ShaderBinding, program: ShaderProgram): BoundShaderBinding {
        // The program locates the uniform by name and type, and the binding's value is passed
        // along with the found location.
        return BoundShaderBinding(program.locate(binding.name, binding.type), binding.value)
    }

    /**
     * Compiles a shader; on failure the shader is deleted and its info log returned as the error.
     */
    @JvmStatic
    fun compileShader(glType: Int, source: String): Either {
        // The GL type is converted through K5.l_2.k0 for creation, while RenderShader keeps the
        // original glType.
        val shaderId = GLES20.glCreateShader(K5.l_2.k0(glType))
        GLES20.glShaderSource(shaderId, source)
        // The handle is wrapped before compiling so that, on failure, the same object can be used
        // to read the log and delete the shader.
        val shader = RenderShader(shaderId, glType)
        GLES20.glCompileShader(shaderId)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0)
        // GL_COMPILE_STATUS holds GL_TRUE, which is 1, after a successful compile.
        if (status.first() == 1) {
            return Either.Right(shader)
        }
        // The log has to be read before deleting, because deletion frees the shader object the log
        // belongs to. The error carries both the log and the source.
        val log = shaderInfoLog(shader)
        deleteShader(shader)
        return Either.Left(ShaderCompileError(log, source))
    }

    @JvmStatic
    fun combineElement(element: v4.j, other: v4.g_2): c0.o_2 {
        return K6.e_2.i(element, other)
    }

    @JvmStatic
    fun observe(source: L9.b_2, owner: ok.j): arrow.fx.coroutines.Resource<Any?> {
        val context = owner.context
        return N5.g_2.V(N5.g_2.Z(M9.f_2(context, source, null)), M9.g_2(2, null))
    }

    /**
     * Divides [value] by 8 using the given rounding [mode].
     */
    @JvmStatic
    fun divideBy8(value: Int, mode: RoundingMode): Int {
        // Kotlin division truncates toward zero. For -13 this gives quotient -1 and remainder -5,
        // so the remainder takes the sign of value.
        val quotient = value / 8
        val remainder = value - (8 * quotient)
        if (remainder == 0) {
            return quotient
        }

        // With a positive divisor, the sign bit of value xor 8 is the sign bit of value, so signum
        // is 1 for value >= 0 and -1 for negative value; it is the step that moves the quotient
        // away from zero.
        val signum =
            1 or ((value xor 8) shr 31)

        return when (mode) {
            RoundingMode.UNNECESSARY -> {
                zm.f_2.t(remainder == 0)
                quotient
            }

            // For -13, with quotient -1 and signum -1: DOWN gives -1, FLOOR gives -2, UP gives -2
            // and CEILING gives -1.
            RoundingMode.DOWN -> quotient
            RoundingMode.FLOOR -> if (signum < 0) quotient + signum else quotient
            RoundingMode.UP -> quotient + signum
            RoundingMode.CEILING -> if (signum > 0) quotient + signum else quotient
            RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                val absRem = remainder.absoluteValue
                // Compares the remainder's magnitude with 8 minus it. A result of 0 means exactly
                // halfway. For -13 it is 5 - 3 = 2, so all HALF modes give -2.
                val cmpRemToHalfDivisor = absRem - (8.absoluteValue - absRem)
                // Ties are broken by mode. For 12, with quotient 1 and remainder 4, HALF_UP gives
                // 2, HALF_DOWN gives 1, and HALF_EVEN gives 2 because 1 is odd; for 20 HALF_EVEN
                // keeps 2.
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

    @JvmStatic
    fun checkAny(element: v4.j, target: app.datatypes.J_2, predicate: Function1<*, *>): Boolean {
        return w0.e_2.r(element, target, predicate)
    }

    /**
     * Picks the most visible of [descriptors]; earlier entries win ties and incomparable visibilities.
     */
    @JvmStatic
    fun mostVisible(descriptors: LinkedList<Nk.d_2>): Nk.d_2 {
        descriptors.isEmpty()
        var result: Nk.d_2? = null
        for (descriptor in descriptors) {
            if (result != null) {
                // The current pick is replaced only when the comparison is a negative number. A
                // null or non-negative result keeps it, so the earliest of equal or incomparable
                // entries stays.
                val comparison = Nk.q_2.b(result.visibility, descriptor.visibility)
                if (comparison == null || comparison >= 0) {
                    continue
                }
            }
            result = descriptor
        }
        // On an empty list no pick is ever made, so the non-null assertion throws
        // NullPointerException.
        return result!!
    }

    @JvmStatic
    fun foldElement(
        element: v4.j,
        initial: Boolean?,
        combine: Function2<*, *, *>,
        value: Any?,
        map: Function1<*, *>
    ): Any? {
        return w0.e_2.t(element, initial, combine, value, map)
    }
}
