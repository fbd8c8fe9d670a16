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

// The members of the CommonUtils object not built yet (build/left-out.txt, README): each uses a
// name that no
// built file holds yet. Moved here verbatim so that CommonUtils.kt, which keeps the rest, compiles.
object CommonUtils {
    @JvmStatic
    fun boundsX(vector: ColorValue): Float {
        return vector.x
    }

    @JvmStatic
    fun forward(element: v4.e_2, value: Any?): Any? {
        return w0.e_2.w(element, value)
    }

    @JvmStatic
    fun boundsY(vector: ColorValue): Float {
        return vector.y
    }

    @JvmStatic
    fun boundsZ(vector: ColorValue): Float {
        return vector.z
    }

    @JvmStatic
    fun boundsHashCode(vector: ColorValue): Int {
        return vector.hashCode()
    }

    @JvmStatic
    fun queryMedia(context: AppCore): MediaCursor? {
        // Newest items first, by date_added. A null cursor from the resolver gives null here.
        val cursor = context.contentResolver.query(
            MediaCursor.CONTENT_URI, MediaCursor.PROJECTION, null, null, "date_added DESC"
        )
        return if (cursor != null) MediaCursor(cursor) else null
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return zm.e_2.d
    }

    @JvmStatic
    fun thenElement(element: v4.j, other: v4.g_2): v4.g_2 {
        return element.J0(other)
    }

    @JvmStatic
    fun addRemoveBgIntro(builder: w3.G_2, navController: w3.I_2) {
        val route = Pg.n_2.L
        K6.e_2.C(
            builder, "removeBgintro", route, emptyList<Any>(), emptyList<Any>(),
            null, null, null, null, Ig.g_2(navController, 1)
        )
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
        // An empty builder means this is the top-level call. `#version` must come first in GLSL,
        // so it is written out ahead of the defines. Nested include calls skip this header.
        if (builder.isEmpty()) {
            index = lines.indexOfFirst { it.startsWith("#version") }
            if (index >= 0) {
                builder.appendLine(lines[index]).appendLine()
                // Lines before the `#version` line are not emitted, because output starts just
                // after it.
                index++
            } else {
                // With no `#version` line, the defines come first and every source line follows.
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
                val include = includeResolver.resolve(
                    sourcePath,
                    kotlin.text.y_2.P(kotlin.text.y_2.i0(kotlin.text.y_2.N(line, "#include")).toString())
                )
                // An include that the resolver returns null for is dropped from the output without
                // error.
                if (include != null) {
                    // The START/END comment lines mark where included text begins and ends in the
                    // combined source.
                    builder.append("// START ").appendLine(line)
                    // Nested includes resolve relative to the included file's own path, not the
                    // top-level sourcePath.
                    appendShaderSource(builder, include.source, defines, includeResolver, include.path)
                    builder.append("// END ").appendLine(line)
                }
            }
        }
    }

    @JvmStatic
    fun startCrashReporting() {
        if (!D5.S_2.b()) {
            return
        }
        S5.s_2.a(Hf.B0(14), S5.q_2.CrashReport)
        S5.s_2.a(Hf.B0(15), S5.q_2.ErrorReport)
        S5.s_2.a(Hf.B0(16), S5.q_2.AnrReport)
    }

    @JvmStatic
    fun createItem(source: Sl.f_2, first: Int, second: Int): Sl.b_2 {
        return Sl.b_2(source, first, second)
    }

    @Composable
    @JvmStatic
    fun ColorRow(
        colors: Sl.f_2,
        selectedIndex: Int,
        listState: LazyListState,
        onSelect: (Int) -> Unit,
        onAdd: () -> Unit
    ) {
        @Suppress("UNCHECKED_CAST")
        val rowContent = remember(selectedIndex, onSelect, onAdd, colors) {
            // The row content is rebuilt only when one of the remember keys changes.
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
        // The callback is remembered once, so it reads onBack through this state to always call
        // the latest lambda.
        val currentOnBack = rememberUpdatedState(onBack)
        val scope = rememberCoroutineScope()
        val callbackHolder = kotlin.jvm.internal.K_2()
        val callback = remember { e.o_2(enabled, callbackHolder, scope, currentOnBack) }
        // Re-runs when enabled changes, passing the new value to the callback.
        LaunchedEffect(enabled, block = e.n_2(callback, enabled, callbackHolder, null) as suspend CoroutineScope.() -> Unit)
        // Throws if nothing up the composition provides a back dispatcher.
        val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val dispatcher = dispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current
        val effect = remember(dispatcher, lifecycleOwner, callback) {
            B.a0_2(dispatcher, lifecycleOwner, callback, 8) as DisposableEffectScope.() -> DisposableEffectResult
        }
        // The callback is registered again if the lifecycle owner or dispatcher changes.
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
        Box(modifier = modifier) {
            d4.f_2.f(state.a, Modifier.fillMaxSize(), listener, onEvent, scale)
            // Drawn after the canvas, so a 24 dp black-to-transparent gradient overlays its top
            // edge.
            Spacer(
                Modifier.height(24.dp).fillMaxWidth().align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(0.0f to Color.Black, 1.0f to Color.Transparent))
            )
        }
    }

    @JvmStatic
    fun createShader(glType: Int, shaderSource: String): RenderShader {
        val shader = GLES20.glCreateShader(K5.l_2.k0(glType))
        GLES20.glShaderSource(shader, shaderSource)
        GLES20.glCompileShader(shader)
        return RenderShader(shader, glType)
    }

    @Composable
    @JvmStatic
    fun IntroScreen(onDismiss: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val backAction = remember(onDismiss) { Bi.f0_2(20, onDismiss) as () -> Unit }
        BackHandler(onBack = backAction)
        Column(
            modifier = Lb.b_2.b0(Modifier).then(Modifier.fillMaxSize()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            K5.l_2.f(null, onDismiss)
            Box(
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center
            ) {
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
    fun boundsToString(vector: ColorValue): String {
        return "BoundsFactor(vector=$vector)"
    }

    @JvmStatic
    fun updateGlyphsAlpha(world: Ld.c_2, entities: d4.t_2, range: Long, alpha: Float) {
        val resourceKey = o9.f_2.M
        val resource = world.f(resourceKey)
            ?: throw IllegalStateException(s2.q_2.g(resourceKey.L as Class<*>, "No such resource: "))
        val glyphs = resource as o9.f_2
        // The range is inclusive at both ends. The end is the low 32 bits of range.
        var index = Ka.a_2.b(range)
        val last = range.toInt()
        if (index <= last) {
            while (true) {
                // The walk stops at the first index with no entity, so later indices in the range
                // are not updated.
                val entity = hk.K_2.O(index, entities.L as ArrayList<*>) as Nd.a_2? ?: return
                val component = G5.c_2.Q(world, entity, o9.g_2.M, Gb.c_2(14))
                // Entities without this component, or whose key has no style, are skipped.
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
        val transforms = world.b()
        // Translation along x only, with unit scale. Both vectors are created once and shared by
        // every entity in the range.
        val translation = Vector3(offset, 0.0f, 0.0f)
        val scale = Vector3(1.0f, 1.0f, 1.0f)
        var index = Ka.a_2.b(range)
        val last = range.toInt()
        if (index <= last) {
            while (true) {
                val entity = hk.K_2.O(index, entities.L as ArrayList<*>) as Nd.a_2? ?: return
                val component = G5.c_2.Q(world, entity, xe.c_2.V, Gb.c_2(14))
                // Without its own component, an entity falls back to the measurement at the same
                // index. If there is neither, the entity is skipped.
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
        return if (zm.e_2.d) zm.e_2() else null
    }

    @JvmStatic
    fun resolveBinding(binding: ShaderBinding, program: ShaderProgram): BoundShaderBinding {
        return BoundShaderBinding(program.locate(binding.name, binding.type), binding.value)
    }

    /**
     * Compiles a shader; on failure the shader is deleted and its info log returned as the error.
     */
    @JvmStatic
    fun compileShader(glType: Int, source: String): p4.c_2 {
        val shaderId = GLES20.glCreateShader(K5.l_2.k0(glType))
        GLES20.glShaderSource(shaderId, source)
        val shader = RenderShader(shaderId, glType)
        GLES20.glCompileShader(shaderId)
        val status = IntArray(1)
        // A compile status of 1 (GL_TRUE) means success.
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status.first() == 1) {
            return p4.b_2(shader)
        }
        // The info log is read before the shader is deleted, since it can no longer be queried
        // afterwards.
        val log = shaderInfoLog(shader)
        deleteShader(shader)
        return p4.a_2(ShaderCompileError(log, source))
    }

    @JvmStatic
    fun combineElement(element: v4.j, other: v4.g_2): c0.o_2 {
        return K6.e_2.i(element, other)
    }

    @JvmStatic
    fun observe(source: L9.b_2, owner: ok.j): r4.j {
        val context = owner.context
        return N5.g_2.V(N5.g_2.Z(M9.f_2(context, source, null)), M9.g_2(2, null))
    }

    @JvmStatic
    fun checkBounds(vector: ColorValue) {
        // Any non-null vector is accepted.
    }

    @JvmStatic
    fun boundsEquals(value: ColorValue, other: ColorValue): Boolean {
        return value == other
    }

    @JvmStatic
    fun checkAny(element: v4.j, target: app.datatypes.J_2, predicate: Function1<*, *>): Boolean {
        return w0.e_2.r(element, target, predicate)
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

    @JvmStatic
    fun boundsW(bounds: ColorValue): Float {
        return bounds.w
    }

    @JvmStatic
    fun filterName(filter: Filter): String {
        // Names are picked by ordinal, so reordering Filter changes the names. Any ordinal past 26
        // throws.
        return when (filter.ordinal) {
            0 -> "1997"
            1 -> "Early Bird"
            2 -> "Amaro"
            3 -> "Brannan"
            4 -> "Hefe"
            5 -> "Hudson"
            6 -> "Inkwell"
            7 -> "Lomo"
            8 -> "Lord Kelvin"
            9 -> "Nashville"
            10 -> "Rise"
            11 -> "Sierra"
            12 -> "Sutro"
            13 -> "Toaster"
            14 -> "Valencia"
            15 -> "Walden"
            16 -> "XProll"
            17 -> "B&W_1"
            18 -> "DARK_1"
            19 -> "DARK_2"
            20 -> "DARK_3"
            21 -> "FILM_1"
            22 -> "FILM_2"
            23 -> "FILM_3"
            24 -> "MOVIE_1"
            25 -> "NATURAL_1"
            26 -> "NATURAL_2"
            else -> throw gk.n_2(0)
        }
    }
}
