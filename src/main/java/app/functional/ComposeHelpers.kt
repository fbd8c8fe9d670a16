/*
 * Gathers stateless helpers in one companion object next to a small abstract class whose instance
 * methods are built on two abstract position lookups. The helpers form loose groups: catalog
 * lookups over built-in animation and font lists, a rotation mapper, text-span and text-layout
 * caches, index precondition checks that share one message builder, a font and image asset loader,
 * composer-level Compose screens, icon tinting for TextInputLayout buttons, sealed-subclass
 * collection and atlas page sizing. The suspend loader and the composable loader both reach the
 * same task map through resolveFontCache. Shared mutable state lives in the companion's JvmField
 * slots, in the static M.b_2.h layout slot and in the M4.e_2.a task map. Each composable computes
 * a dirty mask from its changed flags, skips when nothing changed, otherwise emits nodes and
 * remembers lambdas keyed on what they capture, and finally registers a restart lambda that
 * replays the call with the same arguments.
 */
package app.functional

import B.D_2
import B.Y_2
import B.g0_2
import Bi.N_2
import C0.S_2
import C0.q_2
import E0.U_2
import Ei.F_2
import F0.b1
import Gi.A_2
import Gi.C_2
import J.i0_2
import J.l0_2
import M4.p_2
import N0.L_2
import O.i1_2
import O.r2_2
import O.w1_2
import Ol.H_2
import Qk.M_2
import T.X_2
import T.r_2
import W7.A0_2
import W9.K0_2
import W9.N0_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.MediaCodecInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.landetia.android.app.R
import app.category.J_2
import app.mesh.l_2
import app.mesh.s_2
import app.mesh.t_2
import hk.K_2
import app.onboarding.o_2
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.y_2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import m0.u_2
import app.editor.menu.m_2
import app.editor.menu.n_2
import app.datatypes.B_2
import animation3.v_2
import w3.G_2
import w3.I_2
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.safeDrawingPadding

    /**
     * The instance side implements P0.e_2's c, d, j and l on top of nextPosition and
     * previousPosition, treating -1 as "no position". Subclasses supply those two lookups and
     * describe(); the companion helpers neither use nor need an instance.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class ComposeHelpers : P0.e_2 {

        companion object {
            /**
             * Filled by ensureScaleAndRotateReflection together with setRotationDegreesMethod and
             * buildMethod. The three form a set: if any one is null, all three are looked up
             * again.
             */
            @JvmField
            var scaleAndRotateBuilderConstructor: Constructor<*>? = null

            /**
             * Looked up with the primitive float parameter type, so invoking it through reflection
             * needs a Float argument; a Double is not converted and fails at invoke time.
             */
            @JvmField
            var setRotationDegreesMethod: Method? = null

            /**
             * The no-argument build method of the same builder class, so it can only be invoked on
             * an instance made through scaleAndRotateBuilderConstructor.
             */
            @JvmField
            var buildMethod: Method? = null

            @JvmField
            var cachedIcon: s0.f_2? = null

            @JvmField
            var cachedSecondaryIcon: s0.f_2? = null

            /**
             * Read in this class only by isSupportedVideoSize. A null value and false both let the
             * capability query run on level 29 and above; only true makes that method return 0
             * without querying.
             */
            @JvmField
            var skipCapabilityQuery: Boolean? = null

            /**
             * Returns the first candidate whose b equals animationType, scanning candidates
             * derived from m_2.b and n_2.a through K_2.D and H_2.t. The scan stops at the first
             * match, so if two candidates share a type the earlier one wins. When nothing matches,
             * the result is m_2.a, so callers never receive null. Each element is cast to Sa.f_2,
             * so an element of another type raises ClassCastException here.
             */
            @JvmStatic
            fun animationForType(animationType: v_2): Sa.f_2 {
                val matches = H_2.t(K_2.D(persistentListOf(*arrayOf<Sa.e_2>(m_2.b, n_2.a))), od.h_2(9))
                val iterator = Ol.h_2(matches)
                var found: Sa.f_2? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as Sa.f_2
                    if (candidate.b == animationType) {
                        found = candidate
                        break
                    }
                }
                return found ?: m_2.a
            }

            /**
             * Uses the same first-match scan as animationForType, run over fontGroups() and
             * comparing each candidate's a with font by equals; with no match it returns bb.e_2.a.
             * fontGroups rebuilds all six groups and copies every item, so each lookup allocates
             * the whole catalog again and costs time proportional to the total number of font
             * items.
             */
            @JvmStatic
            fun fontItemFor(font: B_2): Sa.i_2 {
                val matches = H_2.t(K_2.D(fontGroups()), Te.f_2(23))
                val iterator = Ol.h_2(matches)
                var found: Sa.i_2? = null
                while (iterator.hasNext()) {
                    val candidate = iterator.next() as Sa.i_2
                    if (candidate.a == font) {
                        found = candidate
                        break
                    }
                }
                return found ?: bb.e_2.a
            }

            /**
             * Maps a degree count to one of four s_2 values by testing offsets against multiples
             * of 360 with Kotlin's %, whose result keeps the sign of the left operand, so both
             * positive and negative turns work. For example, 450 gives (450 - 90) % 360 == 0 and
             * becomes Clockwise, and -270 does too. -90 and 270 both become CounterClockwise
             * through the +90 test, and 180 and -180 both reach UpsideDown. An angle that is not a
             * multiple of 90, such as 45, calls ak.d_2.n and returns null.
             */
            @JvmStatic
            fun l_2.rotationFromDegrees(degrees: Int): s_2? {
                return if (degrees % 360 == 0) {
                    s_2.Straight
                } else if ((degrees - 90) % 360 == 0) {
                    s_2.Clockwise
                } else if ((degrees + 90) % 360 == 0) {
                    s_2.CounterClockwise
                } else if ((degrees - 180) % 360 == 0) {
                    s_2.UpsideDown
                } else {
                    ak.d_2.n(null, Eh.i_2(degrees, 5), 3)
                    null
                }
            }

            /**
             * Returns null in two cases: when sl.d_2.b finds nothing for this member with
             * Wk.e_2.N, and when the key produced by sl.d_2.g is absent from the Wk.g_2.a map.
             * Otherwise it returns b() of the mapped ll.f_2.
             */
            @JvmStatic
            fun M_2.specialPropertyName(): String? {
                Kk.h_2.y(this)
                val overridden = sl.d_2.b(sl.d_2.l(this), Wk.e_2.N) ?: return null
                // The map is read through an unchecked cast to Map<*, *>. A stored value of
                // another type therefore fails only at the cast to ll.f_2?, and a missing key
                // yields null rather than an exception.
                val name = (Wk.g_2.a as Map<*, *>)[sl.d_2.g(overridden)] as ll.f_2?
                return name?.b()
            }

            /**
             * From level 34, the typed lookup in D1.b_2.a does the class filtering. Below that,
             * the untyped getParcelable result is checked with isInstance, which is false for
             * null, so a missing key and a value of another class both give null instead of
             * throwing.
             */
            @JvmStatic
            fun getParcelableCompat(key: String, bundle: Bundle): Any? {
                if (Build.VERSION.SDK_INT >= 34) {
                    return D1.b_2.a(bundle, key, g.a_2::class.java)
                }
                val parcelable = bundle.getParcelable<Parcelable>(key)
                return if (!g.a_2::class.java.isInstance(parcelable)) null else parcelable
            }

            /**
             * Decides recursively along the override chain. A member whose name is not in Wk.g_2.d
             * is rejected at once. A member passes directly, returning true at the end, when K_2.E
             * finds sl.d_2.c(member) in Wk.g_2.c and X() is empty at the same time.
             */
            @JvmStatic
            fun isSpecialProperty(callableMemberDescriptor: Nk.d_2): Boolean {
                if (!Wk.g_2.d.contains(callableMemberDescriptor.name)) {
                    return false
                }
                // This branch runs when the K_2.E lookup fails or X() is non-empty. Only then are
                // Kk.h_2.y and the overridden members consulted, and the member qualifies when any
                // overridden member qualifies by these same rules.
                if (!K_2.E(Wk.g_2.c as Iterable<*>, sl.d_2.c(callableMemberDescriptor)) || !callableMemberDescriptor.X().isEmpty()) {
                    if (!Kk.h_2.y(callableMemberDescriptor)) {
                        return false
                    }
                    val overriddenDescriptors = callableMemberDescriptor.k()
                    if (overriddenDescriptors.isEmpty()) {
                        return false
                    }
                    // The search is depth-first: the first overridden member that qualifies ends
                    // it with true. Recursion stops at members whose names fail the first test or
                    // whose override lists are empty, so the depth is bounded by the override
                    // chain.
                    for (overridden in overriddenDescriptors) {
                        if (isSpecialProperty(overridden as Nk.d_2)) {
                            return true
                        }
                    }
                    return false
                }
                return true
            }

            /**
             * Reuses a layout object in two tiers: first the caller's previous one, then the
             * single process-wide M.b_2.h slot. Each tier must match on direction, style, the
             * density's a() value and the font family resolver. Density is compared by a() rather
             * than by identity, so a new Density object with the same a() still hits. Only when
             * both tiers miss is a new M.b_2 built, from E5.h_2.V(style, layoutDirection), and it
             * replaces whatever M.b_2.h held.
             */
            @JvmStatic
            fun cachedTextLayout(
                previous: M.b_2?,
                layoutDirection: LayoutDirection,
                style: L_2,
                density: Density,
                fontFamilyResolver: S0.d_2
            ): M.b_2 {
                return if (previous == null || layoutDirection != previous.a || style != previous.b || density.a() != previous.c.a() || fontFamilyResolver != previous.d) {
                    val h1 = M.b_2.h
                    if (h1 == null || layoutDirection != h1.a || style != h1.b || density.a() != h1.c.a() || fontFamilyResolver != h1.d) {
                        val b = M.b_2(layoutDirection, E5.h_2.V(style, layoutDirection), density, fontFamilyResolver)
                        M.b_2.h = b
                        b
                    } else {
                        h1
                    }
                } else {
                    previous
                }
            }

            /**
             * Composer-level remembered loader. One group holds a state slot for the result, and a
             * second stores the task from resolveFontCache. T.M_2.f is keyed on spec and the cache
             * key and receives a Q4.s_2 block built with the retry signal, context, spec, the
             * "fonts/" prefix, the ".ttf" extension, the key and the state. The function returns
             * whatever the state holds when it is read at the end.
             */
            @JvmStatic
            fun rememberFontComposition(spec: Q4.m_2, composer: T.n_2?): Q4.l_2 {
                val composer = composer as r_2
                composer.startReplaceableGroup(-1248473602)
                val cacheKey = "__LottieInternalDefaultCacheKey__"
                val prefix = "fonts/"
                val extension = ".ttf"
                // Built anew on every composition, as is the Q4.s_2 block that receives it at the
                // T.M_2.f call.
                val retrySignal = Q4.r_2(3, 0, null)
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context

                composer.startReplaceableGroup(1157296644)
                val specChanged = composer.changed(spec)
                var stateSlot = composer.rememberedValue()
                val empty = Composer.Empty
                // A changed spec, or the first composition, replaces the state with a new
                // Q4.l_2(), so a result loaded for the old spec is not returned for the new one.
                if (specChanged || stateSlot === empty) {
                    stateSlot = T.s_2.I(Q4.l_2(), X_2.O)
                    composer.updateRememberedValue(stateSlot)
                }
                composer.endReplaceGroup()
                val loading = stateSlot as T.e0_2<Any?>

                composer.startReplaceableGroup(511388516)
                // The default key is a constant string, so after the first composition only a spec
                // change fails this check and triggers another resolveFontCache call.
                val taskChanged = composer.changed(spec) or composer.changed(cacheKey)
                val taskSlot = composer.rememberedValue()

                if (taskChanged || taskSlot === empty) {
                    // resolveFontCache runs during composition here. On a spec change it may
                    // therefore create and register a new task in M4.e_2.a before any effect has
                    // started.
                    composer.updateRememberedValue(resolveFontCache(context, spec, cacheKey))
                }

                composer.endReplaceGroup()
                T.M_2.f(
                    spec,
                    cacheKey,
                    Q4.s_2(
                        retrySignal,
                        context,
                        spec,
                        null,
                        prefix,
                        extension,
                        cacheKey,
                        loading,
                        null
                    ) as suspend CoroutineScope.() -> Unit,
                    composer
                )
                // Read after T.M_2.f has been called. On the composition that creates the state,
                // this returns the fresh Q4.l_2; later compositions see whatever has been written
                // into loading since.
                val out = loading.value as Q4.l_2

                composer.endReplaceGroup()
                return out
            }

            /**
             * Suspending route to the same shared tasks. It waits for the task to call back, then
             * runs follow-up steps on Dispatchers.IO before returning: Q4.p_2 with
             * imageAssetsFolder when the result's d collection is non-empty, and Q4.o_2 with
             * fontAssetsFolder and fontFileExtension when e is non-empty.
             */
            @JvmStatic
            suspend fun preloadFontAssets(
                context: Context,
                spec: Q4.m_2?,
                imageAssetsFolder: String?,
                fontAssetsFolder: String?,
                fontFileExtension: String?,
                cacheKey: String?
            ): Any? {
                // A null spec makes resolveFontCache throw NoWhenBranchMatchedException before any
                // suspension. A null cacheKey produces a task that is neither cached nor shared.
                val task = resolveFontCache(context, spec, cacheKey)
                // Suspends until the task reports either a result or a failure.
                val composition = suspendCancellableCoroutine<Any?> { continuation ->
                    task.b(Q4.n_2(continuation, 0))
                    task.a(Q4.n_2(continuation, 1))
                } as M4.a_2
                // The two follow-up steps run one after the other, with the image step first, and
                // each is skipped when its collection is empty. The same composition object is
                // returned in every case.
                if (!composition.d.isEmpty()) {
                    withContext(
                        Dispatchers.IO,
                        Q4.p_2(composition, context, imageAssetsFolder, null) as suspend CoroutineScope.() -> Any?
                    )
                }
                if (!composition.e.isEmpty()) {
                    withContext(
                        Dispatchers.IO,
                        Q4.o_2(composition, context, fontAssetsFolder, fontFileExtension, null) as suspend CoroutineScope.() -> Any?
                    )
                }
                return composition
            }

            /**
             * Returns a p_2 for the spec, preferring, in this order: an in-flight task registered
             * under the key; a completed result from the S4.e_2.b.a cache, wrapped in a new p_2;
             * and otherwise a new task on a loader that holds the context weakly alongside its
             * application context.
             */
            @JvmStatic
            fun resolveFontCache(context: Context, spec: Q4.m_2?, cacheKey: String?): p_2 {
                if (spec == null) {
                    throw NoWhenBranchMatchedException()
                }

                var cacheKey2: String? = cacheKey

                // The default key is replaced by one that separates day and night resources.
                if (cacheKey == "__LottieInternalDefaultCacheKey__") {
                    // uiMode and 0x30 isolates the night bits of Configuration, and 32 is the
                    // night value. For example, spec.a = 7 gives "rawRes_night_7" in a night
                    // configuration and "rawRes_day_7" otherwise. Any other key, including null,
                    // is used unchanged.
                    val config = context.resources.configuration
                    val mode = if ((config.uiMode and 0x30) == 32) "_night_" else "_day_"
                    val rawId = spec.a

                    cacheKey2 = "rawRes${mode}${rawId}"
                }

                val loader = M4.b_2(WeakReference(context), context.applicationContext, spec.a, cacheKey2)
                // With a null key nothing is looked up or stored, so every call with a null key
                // gets its own new task.
                val cached: M4.a_2? = if (cacheKey2 == null) null else S4.e_2.b.a.c(cacheKey2) as M4.a_2?
                var a1: p_2? = if (cached != null) p_2(M4.c_2(cached, 0)) else null
                val tasks = M4.e_2.a as HashMap<String, p_2>
                // The in-flight map is consulted after the result cache and overrides it, so a key
                // present in both returns the running task rather than the cached result.
                if (cacheKey2 != null && tasks.containsKey(cacheKey2)) {
                    a1 = tasks[cacheKey2]
                }
                if (a1 == null) {
                    val task = p_2(loader)
                    if (cacheKey2 != null) {
                        // Both M4.d_2 listeners share this flag. It is read only after both are
                        // attached, and the task enters the map only if the flag is still false,
                        // so a task whose listeners set the flag during registration is never
                        // stored.
                        val atomicBoolean = AtomicBoolean(false)
                        task.b(M4.d_2(cacheKey2, atomicBoolean, 0))
                        task.a(M4.d_2(cacheKey2, atomicBoolean, 1))
                        if (!atomicBoolean.get()) {
                            tasks.put(cacheKey2, task)
                            // M4.e_2.c() runs only when this insertion brings the map from empty
                            // to exactly one task.
                            if (tasks.size == 1) {
                                M4.e_2.c()
                            }
                        }
                    }
                    a1 = task
                }
                return a1
            }

            /**
             * All four intrinsic helpers call policy.i with three things: a scope built from scope
             * and its layoutDirection, the measurable wrapped in q_2, and a value from G5.c_2.b.
             * They then read one number from the result. The min and max variants differ only in
             * q_2's second argument (2 for min, 1 for max). This width variant puts size in
             * G5.c_2.b's first slot with 13 and returns d().
             */
            @JvmStatic
            fun minIntrinsicWidth(
                policy: C0.B_2,
                scope: U_2,
                measurable: S_2,
                size: Int
            ): Int {
                return policy.i(
                    C0.v_2(scope, scope.layoutDirection),
                    q_2(measurable, 2, 2, 1),
                    G5.c_2.b(size, 0, 13)
                )
                    .d()
            }

            /**
             * Height counterpart of minIntrinsicWidth. Here size goes in G5.c_2.b's second slot
             * with 7, q_2's third argument is 1 instead of 2, and the result's i() is returned.
             */
            @JvmStatic
            fun minIntrinsicHeight(
                policy: C0.B_2,
                scope: U_2,
                measurable: S_2,
                size: Int
            ): Int {
                return policy.i(
                    C0.v_2(scope, scope.layoutDirection),
                    q_2(measurable, 2, 1, 1),
                    G5.c_2.b(0, size, 7)
                )
                    .i()
            }

            /**
             * Same call as minIntrinsicWidth except that q_2's second argument is 1, so the two
             * width helpers read d() from two differently configured wrappers around the same
             * measurable.
             */
            @JvmStatic
            fun maxIntrinsicWidth(
                policy: C0.B_2,
                scope: U_2,
                measurable: S_2,
                size: Int
            ): Int {
                return policy.i(
                    C0.v_2(scope, scope.layoutDirection),
                    q_2(measurable, 1, 2, 1),
                    G5.c_2.b(size, 0, 13)
                )
                    .d()
            }

            /**
             * Same call as minIntrinsicHeight except that q_2's second argument is 1. size still
             * goes in G5.c_2.b's second slot, and i() is read.
             */
            @JvmStatic
            fun maxIntrinsicHeight(
                policy: C0.B_2,
                scope: U_2,
                measurable: S_2,
                size: Int
            ): Int {
                return policy.i(
                    C0.v_2(scope, scope.layoutDirection),
                    q_2(measurable, 1, 1, 1),
                    G5.c_2.b(0, size, 7)
                )
                    .i()
            }

            /**
             * On first use, loads the builder class by name and caches its public no-argument
             * constructor, setRotationDegrees(float) and build(). If the class is absent,
             * ClassNotFoundException propagates and nothing is cached. If a later lookup fails,
             * the fields set before it stay set, but because the null check covers all three, the
             * next call retries every lookup.
             */
            @JvmStatic
            @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
            fun ensureScaleAndRotateReflection() {
                if (scaleAndRotateBuilderConstructor == null || setRotationDegreesMethod == null || buildMethod == null) {
                    // The escaped $ names the nested Builder in its binary form, Outer$Builder,
                    // which is the form Class.forName expects.
                    val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
                    scaleAndRotateBuilderConstructor = builderClass.getConstructor()
                    setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                    buildMethod = builderClass.getMethod("build")
                }
            }

            /**
             * Resets n, removes every span that is not a u2.f_2, and then runs clearSizeSpans,
             * which resets k and j and removes any remaining AbsoluteSizeSpan or RelativeSizeSpan.
             * Text that is not Spanned, such as a String, keeps its content and only has its
             * fields reset.
             */
            @JvmStatic
            fun clearCustomSpans(builder: u2.a_2) {
                builder.n = false
                val charSequence = builder.a
                if (charSequence is Spanned) {
                    // Read-only Spanned text is copied into a SpannableString and stored back in
                    // builder.a, because removeSpan exists only on Spannable. Text that is already
                    // Spannable is edited in place.
                    if (charSequence !is Spannable) {
                        val valueOf: Spannable = SpannableString.valueOf(charSequence)
                        builder.a = valueOf
                    }
                    val charSequence2 = builder.a as Spannable
                    val objects =
                        charSequence2.getSpans(0, charSequence2.length, Any::class.java)
                    // getSpans returns a separate array, so removing spans while iterating over it
                    // does not disturb the loop.
                    for (`object` in objects) {
                        if (`object` !is u2.f_2) {
                            charSequence2.removeSpan(`object`)
                        }
                    }
                }
                clearSizeSpans(builder)
            }

            /**
             * Assembles an fe.i_2 from t_2.b, f1.b_2.q(2, true), an fe.a_2 built with null and a
             * new fe.n_2. The appearance and overlay objects are constructed on every call, and
             * the constructor takes appearance before overlay even though overlay is created
             * first.
             */
            @JvmStatic
            fun defaultFrameSettings(): fe.i_2 {
                val rotation = t_2.b
                val flags = f1.b_2.q(2, true)
                val overlay = fe.n_2()
                val appearance = fe.a_2(null)
                return fe.i_2(rotation, flags, appearance, overlay)
            }

            /**
             * Resets k to -Float.MAX_VALUE, the float that scaleByUnit hands back unchanged, and j
             * to Int.MIN_VALUE. It then removes only AbsoluteSizeSpan and RelativeSizeSpan,
             * leaving every other span in place.
             */
            @JvmStatic
            fun clearSizeSpans(builder: u2.a_2) {
                builder.k = -3.4028235E38f
                builder.j = Int.MIN_VALUE
                val charSequence = builder.a
                if (charSequence is Spanned) {
                    // Same copy-on-read-only step as in clearCustomSpans. Afterwards builder.a
                    // refers to a Spannable whenever the input was Spanned.
                    if (charSequence !is Spannable) {
                        val valueOf: Spannable = SpannableString.valueOf(charSequence)
                        builder.a = valueOf
                    }
                    val charSequence2 = builder.a as Spannable
                    val objects =
                        charSequence2.getSpans(0, charSequence2.length, Any::class.java)
                    for (`object` in objects) {
                        if (`object` is AbsoluteSizeSpan || `object` is RelativeSizeSpan) {
                            charSequence2.removeSpan(`object`)
                        }
                    }
                }
            }

            /**
             * f2 equal to -Float.MAX_VALUE is returned as is. i1 selects the multiplier: 0 scales
             * by i3, 1 scales by i2, 2 returns f2 unscaled, and any other i1 returns
             * -Float.MAX_VALUE. For example, f2 = 0.5 with i1 = 0 and i3 = 1080 gives 540.0; with
             * i1 = 1 and i2 = 720, the same f2 gives 360.0.
             */
            @JvmStatic
            fun scaleByUnit(f2: Float, i1: Int, i2: Int, i3: Int): Float {
                if (f2 == -3.4028235E38f) {
                    return -3.4028235E38f
                }
                val fl = when (i1) {
                    0 -> {
                        i3.toFloat()
                    }

                    1 -> {
                        i2.toFloat()
                    }

                    2 -> {
                        return f2
                    }

                    else -> {
                        return -3.4028235E38f
                    }
                }
                return f2 * fl
            }

            /**
             * Only whether listener is null matters; the listener is not attached here. Focus
             * follows either kind of listener, while clicking and pressing follow only click
             * listeners already on the button. For example, no click listener and a non-null
             * listener leave the button focusable and long-clickable but not clickable, with
             * importantForAccessibility set to 1 (yes). With neither, it becomes 2 (no).
             * hasOnClickListeners is read at call time, so click listeners set later take effect
             * only after another call.
             */
            @JvmStatic
            fun updateClickState(button: CheckableImageButton, listener: View.OnLongClickListener?) {
                val reflectedField = I1.S_2.a
                val hasOnClickListeners = button.hasOnClickListeners()
                val longClickable = listener != null
                val focusable = hasOnClickListeners || longClickable
                button.isFocusable = focusable
                button.isClickable = hasOnClickListeners
                button.isPressable = hasOnClickListeners
                button.isLongClickable = longClickable
                button.importantForAccessibility = if (focusable) 1 else 2
            }

            @JvmStatic
            fun isNotInflexible(n: dl.n_2): Boolean {
                return n != dl.n_2.INFLEXIBLE
            }

            /**
             * Registers the "subscriptionmy_subscriptions" route on this G_2 through K6.e_2.C,
             * with Ig.f_2.L, hk.M_2.e in two argument slots and an Ig.g_2 built from navController
             * and index 0. Other code must use that exact string to reach this destination.
             */
            @JvmStatic
            fun G_2.mySubscriptionsDestination(navController: I_2) {
                val route = Ig.f_2.L
                val empty = hk.M_2.e
                K6.e_2.C(this, "subscriptionmy_subscriptions", route, empty, empty, null, null, null, null, Ig.g_2(navController, 0))
            }

            /**
             * Copies fields a to d of the style into ta.i_2 in the same order. For example,
             * defaultBorderStyle() yields ta.i_2(2.0f, 2.0f, 28, false).
             */
            @JvmStatic
            fun toTextPadding(style: fe.r_2): ta.i_2 {
                return ta.i_2(style.a, style.b, style.c, style.d)
            }

            /**
             * Valid when 0 <= index < size. A negative index is reported as "must not be negative"
             * even if size is also negative. A non-negative index with a negative size throws
             * IllegalArgumentException instead. Otherwise the message says the index must be less
             * than size: index 5 with size 5 throws "index (5) must be less than size (5)", while
             * index 4 returns quietly.
             */
            @JvmStatic
            fun checkElementIndex(index: Int, size: Int) {
                if (index >= 0 && index < size) {
                    return
                }
                val message: String
                if (index >= 0) {
                    if (size < 0) {
                        throw IllegalArgumentException(androidx.datastore.preferences.protobuf.b0_2.h(size, "negative size: "))
                    }
                    message = u7.b_2.V("%s (%s) must be less than size (%s)", "index", index, size)
                } else {
                    message = u7.b_2.V("%s (%s) must not be negative", "index", index)
                }
                throw IndexOutOfBoundsException(message)
            }

            /**
             * Unlike checkElementIndex, index == size passes, because a position may follow the
             * last element. Index 5 with size 5 passes, and 6 throws with badPositionIndex's text.
             * With a negative size and a non-negative index, building that text throws
             * IllegalArgumentException first.
             */
            @JvmStatic
            fun checkPositionIndex(index: Int, size: Int) {
                if (index < 0 || index > size) {
                    throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
                }
            }

            /**
             * dirty & 3 == 2 means the "same" mark is set and the low bit is clear; in that case a
             * skipping composer skips the body. Otherwise the ic_plus painter is drawn through
             * E5.h_2.e, with the caller's modifier wrapped first by d_2.i at 46f, then by
             * foundation a_2.b with a fixed color and an 8f I.e_2 shape, then by layout a_2.j at
             * 16f. The restart lambda F_2 replays the call with the original changed flags and
             * modifier.
             */
            @JvmStatic
            fun PlusIcon(modifier: Modifier, composer: T.n_2?, changed: Int) {
                val composer = composer as r_2
                composer.startRestartGroup(-1408341955)
                val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    E5.h_2.e(
                        E5.q_2.C(R.drawable.ic_plus, composer, 0), null,
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.d_2.i(modifier, 46f),
                                m0.S_2.d(4293914607L), I.e_2.a(8f)
                            ), 16f
                        ), null, null, 0.0f, null, composer, 48, 120
                    )
                }
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope(F_2(changed, 5, modifier) as (androidx.compose.runtime.Composer, Int) -> Unit)
                }
            }

            /**
             * Throws NullPointerException carrying message only for a null reference; every
             * non-null value returns normally.
             */
            @JvmStatic
            fun checkNotNullValue(reference: Any?, message: String) {
                if (reference == null) {
                    throw NullPointerException(message)
                }
            }

            /**
             * Full-screen column containing the header, then an inner column with a text field
             * bound to state.a, a button, a disclaimer with two links and a spacer whose height
             * follows a measured inset gap. Every handler is remembered in its own replace group
             * keyed on exactly the values it captures, so a stale capture means a missing key.
             */
            @JvmStatic
            fun NotificationsSection(
                state: A_2,
                notifications: Flow<*>,
                composer: T.n_2?,
                changed: Int
            ) {
                val composer = composer as r_2
                composer.startRestartGroup(-1330280917)
                // Each parameter owns three bits of changed, starting at bit 1. When the caller
                // left them zero, the composer is asked and 4 (changed) or 2 (same) is stored; the
                // 8 flag, or 0x40 for notifications, selects changedInstance over changed. For
                // example, changed = 0 with both inputs equal gives dirty = 2 | 16 = 18, and 18 &
                // 0x13 == 18 lets a skipping composer skip.
                var dirty: Int = if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (if ((changed and 0x40) == 0) composer.changed(notifications) else composer.changedInstance(notifications)) 32 else 16
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // stateValue wraps state.d through T.s_2.L. The back, button and close
                    // handlers are keyed on it, so they are rebuilt whenever it changes.
                    val stateValue = T.s_2.L(state.d, composer)
                    composer.startReplaceGroup(1341724848)
                    val stateChanged = composer.changed(stateValue)
                    var onBackSlot = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (stateChanged || onBackSlot === empty) {
                        onBackSlot = Bi.H_2(stateValue, 14)
                        composer.updateRememberedValue(onBackSlot)
                    }
                    val onBack = onBackSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    // I6.a_2.a receives false and the remembered onBack, which always captures the
                    // latest stateValue.
                    I6.a_2.a(false, onBack, composer, 0, 1)
                    val messageHost = composer.consume(N0_2.a) as K0_2
                    composer.startReplaceGroup(1341729710)
                    // (dirty & 0x70) == 32 means notifications was found or reported changed; with
                    // the 0x40 flag set, the composer is asked again with changedInstance. A new
                    // messageHost also rebuilds the effect block.
                    val effectChanged = ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.changedInstance(notifications)) or
                            composer.changedInstance(messageHost)
                    var effectSlot = composer.rememberedValue()
                    if (effectChanged || effectSlot === empty) {
                        effectSlot = Gi.B_2(notifications, messageHost, null)
                        composer.updateRememberedValue(effectSlot)
                    }
                    val notificationsEffect = effectSlot as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    // notifications and messageHost are passed both as keys and as captures of the
                    // block, so the block and its keys stay in step.
                    T.M_2.f(notifications, messageHost, notificationsEffect, composer)
                    composer.startReplaceGroup(1341739686)
                    var focusSlot = composer.rememberedValue()
                    // Remembered once with no key, so a single focus requester survives every
                    // recomposition. It is shared by the field modifier and the focus effect
                    // below.
                    if (focusSlot === empty) {
                        focusSlot = k0.p_2()
                        composer.updateRememberedValue(focusSlot)
                    }
                    val focusRequester = focusSlot as k0.p_2
                    composer.endReplaceGroup()
                    val keyboardController = composer.consume(LocalSoftwareKeyboardController) as b1
                    val modifierRoot = Modifier
                    val baseModifier = modifierRoot.safeDrawingPadding()
                    val fill = Modifier.fillMaxSize()
                    val columnModifier = baseModifier.u(fill)
                    // Standard node emission: the measure policy, compound key, locals and
                    // materialized modifier are gathered first, then startReusableNode is called.
                    // A node is created when inserting and reused otherwise, and the setters run
                    // in the order policy, locals, key, modifier. The key setter runs only when
                    // inserting or when the remembered key differs. This node stays open until the
                    // second endNode near the end.
                    val columnPolicy = D_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumn = Lb.b_2.N(composer, columnModifier)
                    val factory = E0.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = E0.i_2.f
                    T.s_2.P(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = E0.i_2.e
                    T.s_2.P(composer, columnLocals, setLocals)
                    val setHash = E0.i_2.i
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        s2.q_2.k(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = E0.i_2.c
                    T.s_2.P(composer, materializedColumn, setModifier)
                    val stateDirty = 0xe and dirty
                    // Only the state bits (dirty & 0xe) are forwarded, so the header can skip by
                    // itself when state is unchanged even if notifications changed.
                    NotificationsHeader(state, composer, stateDirty)
                    val innerArrangement = Arrangement.SpaceBetween
                    val innerAlignment = Alignment.CenterHorizontally
                    // The inner column fills the outer one with 30f from layout a_2.l, spaces its
                    // children with SpaceBetween and centers them horizontally. The 54 passed to
                    // D_2.a is the changed value for those two constant arguments.
                    val innerModifier = androidx.compose.foundation.layout.a_2.l(fill, 30f, 0.0f, 2)
                    val innerPolicy = D_2.a(innerArrangement, innerAlignment, composer, 54)
                    val innerHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val materializedInner = Lb.b_2.N(composer, innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T.s_2.P(composer, innerPolicy, setMeasurePolicy)
                    T.s_2.P(composer, innerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        s2.q_2.k(innerHash, composer, innerHash, setHash)
                    }
                    T.s_2.P(composer, materializedInner, setModifier)
                    composer.startReplaceGroup(677000392)
                    val zeroWidth = 0f
                    // Y_2.y receives the root Modifier with 0f and 32f. The later calls with 16f
                    // separate the button, the disclaimer and the trailing spacer.
                    Y_2.y(modifierRoot, zeroWidth, 32f, composer, false)
                    val inputState = state.a
                    // state.a's value is cast to String, so any other value type throws
                    // ClassCastException during composition.
                    val value = inputState.value as String
                    val typographyLocal = Ji.i_2.a
                    val textStyle = (composer.consume(typographyLocal) as Ji.h_2).d.value as L_2
                    var textColor = (K5.l_2.y(composer).j.value as androidx.compose.ui.graphics.Color).value.toLong()
                    val themeBackground = (K5.l_2.y(composer).j.value as androidx.compose.ui.graphics.Color).value.toLong()
                    val themeIndicator = (K5.l_2.y(composer).k.value as androidx.compose.ui.graphics.Color).value.toLong()
                    val themeCursor = (K5.l_2.y(composer).k.value as androidx.compose.ui.graphics.Color).value.toLong()
                    val themePlaceholder = (K5.l_2.y(composer).l.value as androidx.compose.ui.graphics.Color).value.toLong()
                    var hintColor = (K5.l_2.y(composer).i.value as androidx.compose.ui.graphics.Color).value.toLong()
                    var errorCursorColor = (K5.l_2.y(composer).h.value as androidx.compose.ui.graphics.Color).value.toLong()
                    val themeAccent = (K5.l_2.y(composer).h.value as androidx.compose.ui.graphics.Color).value.toLong()
                    // The default focused indicator color comes from themeAccent, with its u_2.c
                    // value multiplied by 0.75f.
                    var focusedIndicatorColor = u_2.b(u_2.c(themeAccent) * 0.75f, themeAccent)
                    // 0x13fe86 is the default-argument mask of the inlined text field colors.
                    if ((0x13fe86 and 1) != 0) {
                        val currentContent = (composer.consume(O.M_2.a) as androidx.compose.ui.graphics.Color).value.toLong()
                        textColor = u_2.b((composer.consume(O.L_2.a) as Number).toFloat(), currentContent)
                    }
                    // With the mask 0x13fe86, the bits tested as 1, 8, 0x10, 0x20, 0x40, 0x100,
                    // 0x40000 and 0x80000 are all clear. Therefore textColor, backgroundColor,
                    // cursorColor, errorCursorColor, focusedIndicatorColor,
                    // unfocusedIndicatorColor, placeholderColor and hintColor keep the values read
                    // from K5.l_2.y or computed from themeAccent above.
                    val contentColorLocal = O.M_2.a
                    val contentColor = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    val colorsLocal = O.F_2.a
                    if ((composer.consume(colorsLocal) as O.D_2).g()) {
                        m0.S_2.w(contentColor)
                    } else {
                        m0.S_2.w(contentColor)
                    }
                    // Every disabled color is u_2.b(0.38f, base) of its enabled counterpart, so
                    // changing a base color moves its disabled variant as well.
                    val disabledTextColor = u_2.b(0.38f, textColor)
                    val transparentColor = u_2.h
                    val backgroundColor = if ((0x13fe86 and 8) != 0) (composer.consume(colorsLocal) as O.D_2).e() else themeBackground
                    val cursorColor = if ((0x13fe86 and 0x10) != 0) (composer.consume(colorsLocal) as O.D_2).c() else themeCursor
                    if ((0x13fe86 and 0x20) != 0) {
                        val surface = (composer.consume(colorsLocal) as O.D_2).e()
                        val currentContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                        errorCursorColor = u_2.b(
                            if (if ((composer.consume(colorsLocal) as O.D_2).g()) m0.S_2.w(currentContent) > 0.5 else m0.S_2.w(currentContent) < 0.5) 1.0f else 0.87f,
                            surface
                        )
                    }
                    if ((0x13fe86 and 0x40) != 0) {
                        val onSurface = (composer.consume(colorsLocal) as O.D_2).d()
                        val currentContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                        if ((composer.consume(colorsLocal) as O.D_2).g()) {
                            m0.S_2.w(currentContent)
                        } else {
                            m0.S_2.w(currentContent)
                        }
                        focusedIndicatorColor = u_2.b(0.38f, onSurface)
                    }
                    val indicatorContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    if ((composer.consume(colorsLocal) as O.D_2).g()) {
                        m0.S_2.w(indicatorContent)
                    } else {
                        m0.S_2.w(indicatorContent)
                    }
                    val disabledIndicatorColor = u_2.b(0.38f, focusedIndicatorColor)
                    val unfocusedIndicatorColor = if ((0x13fe86 and 0x100) != 0) (composer.consume(colorsLocal) as O.D_2).c() else themeIndicator
                    val leadingIconColor = u_2.b(0.54f, (composer.consume(colorsLocal) as O.D_2).d())
                    val leadingContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    if ((composer.consume(colorsLocal) as O.D_2).g()) {
                        m0.S_2.w(leadingContent)
                    } else {
                        m0.S_2.w(leadingContent)
                    }
                    val disabledLeadingIconColor = u_2.b(0.38f, leadingIconColor)
                    val trailingIconColor = u_2.b(0.54f, (composer.consume(colorsLocal) as O.D_2).d())
                    val trailingContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    if ((composer.consume(colorsLocal) as O.D_2).g()) {
                        m0.S_2.w(trailingContent)
                    } else {
                        m0.S_2.w(trailingContent)
                    }
                    val disabledTrailingIconColor = u_2.b(0.38f, trailingIconColor)
                    val errorColor = (composer.consume(colorsLocal) as O.D_2).c()
                    val labelSurface = (composer.consume(colorsLocal) as O.D_2).e()
                    val labelContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    // focusedLabelColor uses 1.0f or 0.87f depending on whether m0.S_2.w of the
                    // content color is above or below 0.5, with O.D_2.g() deciding which
                    // comparison applies. unfocusedLabelColor and the hint use the same test with
                    // 0.74f or 0.6f.
                    val focusedLabelColor = u_2.b(
                        if (if ((composer.consume(colorsLocal) as O.D_2).g()) m0.S_2.w(labelContent) > 0.5 else m0.S_2.w(labelContent) < 0.5) 1.0f else 0.87f,
                        labelSurface
                    )
                    val unfocusedSource = (composer.consume(colorsLocal) as O.D_2).d()
                    val unfocusedContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    val unfocusedLabelColor = u_2.b(
                        if (if ((composer.consume(colorsLocal) as O.D_2).g()) m0.S_2.w(unfocusedContent) > 0.5 else m0.S_2.w(unfocusedContent) < 0.5) 0.74f else 0.6f,
                        unfocusedSource
                    )
                    val disabledContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    if ((composer.consume(colorsLocal) as O.D_2).g()) {
                        m0.S_2.w(disabledContent)
                    } else {
                        m0.S_2.w(disabledContent)
                    }
                    val disabledLabelColor = u_2.b(0.38f, unfocusedLabelColor)
                    val placeholderColor = if ((0x40000 and 0x13fe86) != 0) (composer.consume(colorsLocal) as O.D_2).c() else themePlaceholder
                    if ((0x80000 and 0x13fe86) != 0) {
                        val hintSource = (composer.consume(colorsLocal) as O.D_2).d()
                        val currentContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                        hintColor = u_2.b(
                            if (if ((composer.consume(colorsLocal) as O.D_2).g()) m0.S_2.w(currentContent) > 0.5 else m0.S_2.w(currentContent) < 0.5) 0.74f else 0.6f,
                            hintSource
                        )
                    }
                    val hintContent = (composer.consume(contentColorLocal) as androidx.compose.ui.graphics.Color).value.toLong()
                    if ((composer.consume(colorsLocal) as O.D_2).g()) {
                        m0.S_2.w(hintContent)
                    } else {
                        m0.S_2.w(hintContent)
                    }
                    val disabledHintColor = u_2.b(0.38f, hintColor)
                    // O.U_2 takes twenty-one Long colors positionally, so swapping two arguments
                    // still compiles but changes which part of the field gets which color.
                    val textFieldColors = O.U_2(
                        textColor, disabledTextColor, backgroundColor, cursorColor, errorCursorColor,
                        focusedIndicatorColor, unfocusedIndicatorColor, disabledIndicatorColor, leadingIconColor,
                        disabledLeadingIconColor, leadingIconColor, trailingIconColor, disabledTrailingIconColor,
                        errorColor, transparentColor, focusedLabelColor, unfocusedLabelColor, disabledLabelColor,
                        placeholderColor, hintColor, disabledHintColor
                    )
                    val defaultOptions = l0_2.g
                    // Copies the default options a, b and d, sets the third value to 6, and passes
                    // null for the last two.
                    val keyboardOptions = l0_2(defaultOptions.a, defaultOptions.b, 6, defaultOptions.d, null, null)
                    val fieldModifier = androidx.compose.ui.focus.a_2.b(
                        modifierRoot.fillMaxWidth(1.0f),
                        focusRequester
                    )
                    composer.startReplaceGroup(-359050220)
                    // True when the state bits equal 4, or when the 8 flag is set and
                    // changedInstance reports a new state. Together with a stateValue change, this
                    // rebuilds the value-change handler that captures both.
                    val stateInstanceChanged = !(stateDirty != 4 && ((dirty and 8) == 0 || !composer.changedInstance(state)))
                    val valueChangeChanged = stateInstanceChanged or composer.changed(stateValue)
                    var onValueChangeSlot = composer.rememberedValue()
                    if (valueChangeChanged || onValueChangeSlot === empty) {
                        onValueChangeSlot = Ci.Y_2(3, state, stateValue)
                        composer.updateRememberedValue(onValueChangeSlot)
                    }
                    val onValueChange = onValueChangeSlot as Function1<String, Unit>
                    composer.endReplaceGroup()
                    // state.b is passed as the eleventh argument of the text field. The same flag
                    // also forces enabled to false for the button below.
                    i1_2.a(
                        value, onValueChange, fieldModifier, false, false, textStyle, null, Gi.b_2.a, null, null,
                        state.b, null, keyboardOptions, null, true, 0, 0, null, null, textFieldColors, composer,
                        12582912, 24576
                    )
                    composer.startReplaceGroup(-359002634)
                    var focusEffectSlot = composer.rememberedValue()
                    if (focusEffectSlot === empty) {
                        // Created once, and T.M_2.d is keyed on focusRequester, which is itself
                        // remembered once, so the focus block is set up for a single requester.
                        focusEffectSlot = C_2(focusRequester, null)
                        composer.updateRememberedValue(focusEffectSlot)
                    }
                    val focusEffect = focusEffectSlot as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    T.M_2.d(composer, focusRequester, focusEffect)
                    composer.startReplaceGroup(-358996919)
                    val keyboardChanged = composer.changed(keyboardController)
                    var disposableSlot = composer.rememberedValue()
                    if (keyboardChanged || disposableSlot === empty) {
                        disposableSlot = Ci.e0_2(keyboardController, 3)
                        composer.updateRememberedValue(disposableSlot)
                    }
                    val keyboardEffect = disposableSlot as Function1<Any?, Any?>
                    composer.endReplaceGroup()
                    // Keyed on Unit, so T.M_2.b sees the same key on every composition; only the
                    // lambda object is rebuilt when keyboardController changes.
                    T.M_2.b(Unit, keyboardEffect, composer)
                    I7.b_2.f(composer, B.F_2.a(modifierRoot))
                    val buttonText = I7.b_2.M(K5.l_2.C(composer).e.d(), composer)
                    // Recomputed on each composition: enabled is false while state.b is true or
                    // while y_2.E holds for state.a's current value.
                    val enabled = !state.b && !y_2.E(inputState.value as CharSequence)
                    val buttonModifier = modifierRoot.fillMaxWidth(1.0f)
                    val buttonContent = Fi.e_2(buttonText)
                    composer.startReplaceGroup(-358983738)
                    val clickChanged = composer.changed(stateValue)
                    var onClickSlot = composer.rememberedValue()
                    if (clickChanged || onClickSlot === empty) {
                        onClickSlot = Bi.H_2(stateValue, 15)
                        composer.updateRememberedValue(onClickSlot)
                    }
                    val onClick = onClickSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    Fi.i_2.a(buttonContent, buttonModifier, 0L, enabled, onClick, composer, 48, 4)
                    val spacing = 16f
                    composer.startReplaceGroup(677000392)
                    Y_2.y(modifierRoot, zeroWidth, spacing, composer, false)
                    composer.startReplaceGroup(-358977660)
                    val disclaimer = I7.b_2.M(K5.l_2.C(composer).f.d(), composer)
                    val privacyPolicy = I7.b_2.M(R.string.privacy_policy, composer)
                    val termsOfUse = I7.b_2.M(R.string.terms_of_use, composer)
                    composer.startReplaceGroup(-1685488356)
                    val disclaimerChanged = composer.changed(disclaimer)
                    var annotatedSlot = composer.rememberedValue()
                    // Built once per disclaimer text. Each phrase is located with w0.e_2.L, and
                    // Z5.a_2.o attaches a link only when the phrase is found, so a disclaimer
                    // lacking one phrase leaves that part as plain text.
                    if (disclaimerChanged || annotatedSlot === empty) {
                        val builder = N0.c_2()
                        builder.d(disclaimer)
                        val privacyRange = w0.e_2.L(disclaimer, privacyPolicy)
                        if (privacyRange != null) {
                            Z5.a_2.o(builder, "https://legal.example/privacy/?uuid=PAGE_UUID", privacyRange)
                        }
                        val termsRange = w0.e_2.L(disclaimer, termsOfUse)
                        if (termsRange != null) {
                            Z5.a_2.o(builder, "https://legal.example/terms/?uuid=PAGE_UUID", termsRange)
                        }
                        annotatedSlot = builder.g()
                        composer.updateRememberedValue(annotatedSlot)
                    }
                    val annotatedDisclaimer = annotatedSlot as N0.f_2
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    val uriHandler = composer.consume(LocalUriHandler) as UriHandler
                    val disclaimerStyle = (composer.consume(typographyLocal) as Ji.h_2).f.value as L_2
                    composer.startReplaceGroup(-358949388)
                    // Rebuilt when the annotated text or the uriHandler instance changes, so the
                    // Int that the handler receives is always resolved against the text it was
                    // built with.
                    val linkChanged = composer.changed(annotatedDisclaimer) or composer.changedInstance(uriHandler)
                    var onLinkSlot = composer.rememberedValue()
                    if (linkChanged || onLinkSlot === empty) {
                        onLinkSlot = Ei.D_2(annotatedDisclaimer, uriHandler, 1)
                        composer.updateRememberedValue(onLinkSlot)
                    }
                    val onLinkClick = onLinkSlot as Function1<Int, Unit>
                    composer.endReplaceGroup()
                    i0_2.a(annotatedDisclaimer, null, disclaimerStyle, false, 0, 0, null, onLinkClick, composer, 0, 122)
                    composer.startReplaceGroup(677000392)
                    Y_2.y(modifierRoot, zeroWidth, spacing, composer, false)
                    composer.startReplaceGroup(370559997)
                    val insets = B.e_2.e(composer)
                    val otherInsets = B.e_2.e(composer)
                    // Converts the difference between insets.c.e().d and otherInsets.e.e().d with
                    // the current Density's S, then T.s_2.L holds the result as a Dp for the
                    // spacer below.
                    val imeGap = (composer.consume(LocalDensity) as Density).S(insets.c.e().d - otherInsets.e.e().d)
                    val imeHeight = T.s_2.L(Dp(imeGap), composer)
                    composer.endReplaceGroup()
                    // The last child takes imeHeight's Dp as its height through layout d_2.d,
                    // passed through animation a_2.a with a v.e_2.r spec.
                    I7.b_2.f(
                        composer,
                        androidx.compose.animation.a_2.a(
                            androidx.compose.foundation.layout.d_2.d(modifierRoot, (imeHeight.value as Dp).e),
                            v.e_2.r(0.0f, 10000.0f, null, 5), 2
                        )
                    )
                    // Closes the inner column and then the outer one, matching the two
                    // startReusableNode calls in reverse order.
                    composer.endNode()
                    composer.endNode()
                }
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    // Bi.K_2 replays the call with the same state, notifications and original
                    // changed flags.
                    scope.updateScope(Bi.K_2(state, changed, 2, notifications) as (androidx.compose.runtime.Composer, Int) -> Unit)
                }
            }

            /**
             * Checks start first, then end, then their order, so the message names the first bound
             * that fails. start = -1 reports the start index; start = 3, end = 9 with size 5
             * reports the end index; start = 3, end = 2 with size 5 gives "end index (2) must not
             * be less than start index (3)". start == end and end == size are both valid, so an
             * empty range at the end passes.
             */
            @JvmStatic
            fun checkPositionIndexes(start: Int, end: Int, size: Int) {
                if (start < 0 || end < start || end > size) {
                    throw IndexOutOfBoundsException(
                        if (start >= 0 && start <= size) {
                            if (end >= 0 && end <= size) {
                                u7.b_2.V("end index (%s) must not be less than start index (%s)", end, start)
                            } else {
                                badPositionIndex(end, size, "end index")
                            }
                        } else {
                            badPositionIndex(start, size, "start index")
                        }
                    )
                }
            }

            /**
             * Builds a message and does not throw it itself. A negative index is reported before
             * size is examined, so a negative size raises IllegalArgumentException only for a
             * non-negative index. Index 7, size 5 and desc "end index" give "end index (7) must
             * not be greater than size (5)".
             */
            @JvmStatic
            fun badPositionIndex(index: Int, size: Int, desc: String): String {
                if (index < 0) {
                    return u7.b_2.V("%s (%s) must not be negative", desc, index)
                }
                if (size < 0) {
                    throw IllegalArgumentException(androidx.datastore.preferences.protobuf.b0_2.h(size, "negative size: "))
                }
                return u7.b_2.V("%s (%s) must not be greater than size (%s)", desc, index, size)
            }

            /**
             * Four parameters with three bits each. (dirty & 0x493) == 1170 holds when the low bit
             * is clear and all four report "same", since 2 + 16 + 128 + 1024 = 1170.
             */
            @JvmStatic
            fun AnswerOption(
                option: J_2,
                question: app.category.K_2,
                selected: Sl.j,
                sink: oi.r_2,
                composer: T.n_2?,
                changed: Int
            ) {
                val composer = composer as r_2
                composer.startRestartGroup(2138928593)
                var dirty: Int = if ((changed and 6) == 0) {
                    (if (composer.changedInstance(option)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInstance(question)) 32 else 16
                }
                if ((changed and 0x180) == 0) {
                    dirty = dirty or if (composer.changed(selected)) 256 else 128
                }
                if ((changed and 0xc00) == 0) {
                    dirty = dirty or if (if ((changed and 0x1000) == 0) composer.changed(sink) else composer.changedInstance(sink)) 2048 else 1024
                }
                if ((dirty and 0x493) == 1170 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val id = option.a
                    // option.a is wrapped in df.b_2 before the lookup, so selected must hold
                    // df.b_2 values, not raw ids.
                    val contains = selected.contains(df.b_2(id))
                    val title = A0_2.l(option.b, composer)
                    composer.startReplaceGroup(-585716310)
                    // The outer and inner replace groups keep the slot layout the same whether or
                    // not option.c is null. Only Ea.a_2 images produce a painter; any other image
                    // type leaves icon null.
                    var icon: r0.b_2? = null
                    val image = option.c
                    if (image != null) {
                        composer.startReplaceGroup(-585715762)
                        if (image is Ea.a_2) {
                            icon = E5.q_2.C(image.a, composer, 0)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    val multiple = question.d
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(Modifier, 0.0f, 12f, 1).fillMaxWidth(
                        1.0f
                    )
                    composer.startReplaceGroup(-585705178)
                    // The handler captures contains, so it is rebuilt when the selection flips,
                    // when sink changes by the same dirty rules, or when option is a new instance.
                    val clickChanged = composer.changed(contains) or
                            ((dirty and 0x1c00) == 2048 || (dirty and 0x1000) != 0 && composer.changedInstance(sink)) or
                            composer.changedInstance(option)
                    var onClickSlot = composer.rememberedValue()
                    if (clickChanged || onClickSlot === Composer.Empty) {
                        onClickSlot = fc.c_2(1, sink, option, contains)
                        composer.updateRememberedValue(onClickSlot)
                    }
                    val onClick = onClickSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    // question.d is passed as multiple, and both the selection flag and the click
                    // handler come from this composition.
                    if_.n_2.a(title, rowModifier, icon, contains, multiple, onClick, composer, 48)
                }
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope(Di.b_2(option, question, selected, sink, changed, 8) as (androidx.compose.runtime.Composer, Int) -> Unit)
                }
            }

            /**
             * Box with two children: a column holding the title and a lazy list, and a button row
             * aligned to BottomCenter through boxScope. The dirty bits follow AnswerOption's
             * scheme, except that onNext is checked only with changedInstance.
             */
            @JvmStatic
            fun QuestionScreen(
                question: app.category.K_2,
                questionWithAnswers: gf.a_2,
                sink: oi.r_2,
                onNext: Function0<Unit>,
                composer: T.n_2?,
                changed: Int
            ) {
                val composer = composer as r_2
                composer.startRestartGroup(-1403347090)
                var dirty: Int = if ((changed and 6) == 0) {
                    (if (composer.changedInstance(question)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInstance(questionWithAnswers)) 32 else 16
                }
                if ((changed and 0x180) == 0) {
                    dirty = dirty or if (if ((changed and 0x200) == 0) composer.changed(sink) else composer.changedInstance(sink)) 256 else 128
                }
                val fullDirty = if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(onNext)) 2048 else 1024) else dirty
                if ((fullDirty and 0x493) == 1170 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierRoot = Modifier
                    val boxPolicy = B.u_2.e(Alignment.TopStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val materializedBox = Lb.b_2.N(composer, modifierRoot)
                    val factory = E0.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = E0.i_2.f
                    T.s_2.P(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = E0.i_2.e
                    T.s_2.P(composer, boxLocals, setLocals)
                    val setHash = E0.i_2.i
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        s2.q_2.k(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = E0.i_2.c
                    T.s_2.P(composer, materializedBox, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val columnPolicy = D_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumn = Lb.b_2.N(composer, modifierRoot)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T.s_2.P(composer, columnPolicy, setMeasurePolicy)
                    T.s_2.P(composer, columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        s2.q_2.k(columnHash, composer, columnHash, setHash)
                    }
                    T.s_2.P(composer, materializedColumn, setModifier)
                    val title = A0_2.l(question.c, composer)
                    val bottomPadding = 4f
                    val horizontalPadding = 30f
                    kotlin.jvm.internal.q_2.p(
                        title,
                        androidx.compose.foundation.layout.a_2.n(modifierRoot, horizontalPadding, 0.0f, horizontalPadding, bottomPadding, 2),
                        composer,
                        0
                    )
                    // The list state from C.K_2.a is shared by the scroll effect and W6.l_2.c, so
                    // the effect moves the list actually on screen.
                    val listState = C.K_2.a(0, composer, 3)
                    composer.startReplaceGroup(-374614724)
                    // The scroll block is rebuilt when questionWithAnswers, question or listState
                    // changes, but T.M_2.d is keyed on question alone.
                    val scrollChanged = composer.changedInstance(questionWithAnswers) or composer.changedInstance(question) or composer.changed(listState)
                    var scrollSlot = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (scrollChanged || scrollSlot === empty) {
                        scrollSlot = o_2(questionWithAnswers, listState, question, null)
                        composer.updateRememberedValue(scrollSlot)
                    }
                    val scrollEffect = scrollSlot as suspend CoroutineScope.() -> Unit
                    composer.endReplaceGroup()
                    T.M_2.d(composer, question, scrollEffect)
                    val arrangement = Arrangement.Center
                    // g0_2 receives 30f, 4f, 30f and 164, reusing the title's horizontal and
                    // bottom padding values.
                    val contentPadding = g0_2(horizontalPadding, bottomPadding, horizontalPadding, 164)
                    val alignment = Alignment.CenterHorizontally
                    val listModifier = B.F_2.a(modifierRoot)
                    composer.startReplaceGroup(-374590186)
                    val contentChanged = composer.changedInstance(question) or composer.changedInstance(questionWithAnswers)
                    val sinkBits = fullDirty and 0x380
                    // sinkBits == 256 means sink was found or reported changed. With the 0x200
                    // flag set, changedInstance is consulted instead.
                    val itemsChanged = contentChanged or (sinkBits == 256 || (fullDirty and 0x200) != 0 && composer.changedInstance(sink))
                    var itemsSlot = composer.rememberedValue()
                    if (itemsChanged || itemsSlot === empty) {
                        itemsSlot = Ci.I_2(question, questionWithAnswers, sink, 20)
                        composer.updateRememberedValue(itemsSlot)
                    }
                    val items = itemsSlot as Function1<Any?, Unit>
                    composer.endReplaceGroup()
                    W6.l_2.c(listModifier, listState, contentPadding, false, arrangement, alignment, null, false, items, composer, 221184, 200)
                    // Closes the column; the button row below is emitted directly into the box.
                    composer.endNode()
                    val buttonsModifier = boxScope.a(modifierRoot, Alignment.BottomCenter)
                    val next = I7.b_2.M(R.string.next, composer)
                    val back = I7.b_2.M(R.string.back, composer)
                    // hasAnswer stays false until questionWithAnswers.b has at least one entry,
                    // and it is passed to d4.f_2.a.
                    val hasAnswer = !questionWithAnswers.b.isEmpty()
                    composer.startReplaceGroup(1392148820)
                    val backChanged = if (sinkBits != 256 && ((fullDirty and 0x200) == 0 || !composer.changedInstance(sink))) 0 else 1
                    var onBackSlot = composer.rememberedValue()
                    if (backChanged != 0 || onBackSlot === empty) {
                        onBackSlot = N_2(sink, 8)
                        composer.updateRememberedValue(onBackSlot)
                    }
                    val onBack = onBackSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1392146786)
                    // The next handler is rebuilt only when onNext's bits equal 2048; there is no
                    // changedInstance fallback as there is for sink.
                    val nextChanged = if ((fullDirty and 0x1c00) == 2048) 1 else 0
                    var onNextSlot = composer.rememberedValue()
                    if (nextChanged != 0 || onNextSlot === empty) {
                        onNextSlot = Mi.a_2(27, onNext)
                        composer.updateRememberedValue(onNextSlot)
                    }
                    val onNextClick = onNextSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    d4.f_2.a(buttonsModifier, back, next, false, hasAnswer, false, false, onBack, onNextClick, composer, 0, 104)
                    // Closes the box opened at the start of the body.
                    composer.endNode()
                }
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope(Di.b_2(question, questionWithAnswers, sink, onNext, changed, 9) as (androidx.compose.runtime.Composer, Int) -> Unit)
                }
            }

            /**
             * Draws a 56f-tall, full-width box padded 20f by layout a_2.l, with a close icon at
             * CenterStart and a centered SemiBold title. It skips by the same dirty & 3 == 2 rule
             * as PlusIcon.
             */
            @JvmStatic
            fun NotificationsHeader(state: A_2, composer: T.n_2?, changed: Int) {
                val composer = composer as r_2
                composer.startRestartGroup(1658054998)
                val dirty = if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((dirty and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stateValue = T.s_2.L(state.d, composer)
                    val modifierRoot = Modifier
                    val boxModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.d_2.d(modifierRoot, 56f).fillMaxWidth(
                            1.0f
                        ),
                        20f, 0.0f, 2
                    )
                    val boxPolicy = B.u_2.e(Alignment.TopStart, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val materializedBox = Lb.b_2.N(composer, boxModifier)
                    val factory = E0.i_2.b
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T.s_2.P(composer, boxPolicy, E0.i_2.f)
                    T.s_2.P(composer, boxLocals, E0.i_2.e)
                    val setHash = E0.i_2.i
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        s2.q_2.k(boxHash, composer, boxHash, setHash)
                    }
                    T.s_2.P(composer, materializedBox, E0.i_2.c)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val closeIcon = Icons.Filled.Close
                    val colorsLocal = Ji.b_2.a
                    val iconTint = (composer.consume(colorsLocal) as Ji.a_2).a()
                    val iconSize = 24f
                    val iconModifier = boxScope.a(androidx.compose.foundation.layout.d_2.i(modifierRoot, iconSize), Alignment.CenterStart)
                    composer.startReplaceGroup(1036928820)
                    val interactionSlot = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Taken from the slot when one is present; on an empty slot,
                    // s2.q_2.e(composer) supplies the interaction source.
                    val interactionSource = (if (interactionSlot === empty) s2.q_2.e(composer) else interactionSlot) as MutableInteractionSource
                    composer.endReplaceGroup()
                    val indication = w1_2.b(iconSize, 4, 0L)
                    composer.startReplaceGroup(1036933032)
                    val closeChanged = composer.changed(stateValue)
                    var onCloseSlot = composer.rememberedValue()
                    if (closeChanged || onCloseSlot === empty) {
                        // Keyed on stateValue like the handlers in NotificationsSection, using
                        // Bi.H_2 with 16.
                        onCloseSlot = Bi.H_2(stateValue, 16)
                        composer.updateRememberedValue(onCloseSlot)
                    }
                    val onClose = onCloseSlot as Function0<Unit>
                    composer.endReplaceGroup()
                    O.A0_2.b(
                        closeIcon, null,
                        androidx.compose.foundation.a_2.d(iconModifier, interactionSource, indication, false, null, onClose, 28),
                        iconTint, composer, 48, 0
                    )
                    val title = I7.b_2.M((composer.consume(Ji.f_2.a) as Ji.e_2).h.d(), composer)
                    val weight = FontWeight.SemiBold
                    val fontSize = Lm.e_2.D(16)
                    val titleColor = ((composer.consume(colorsLocal) as Ji.a_2).d.value as androidx.compose.ui.graphics.Color).value.toLong()
                    r2_2.b(
                        title, boxScope.a(modifierRoot, Alignment.Center), titleColor, fontSize, null, weight, null, 0L, null,
                        Y0.i_2(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512
                    )
                    composer.endNode()
                }
                val scope = composer.endRestartGroup()
                if (scope != null) {
                    scope.updateScope(Ei.E_2(changed, 1, state) as (androidx.compose.runtime.Composer, Int) -> Unit)
                }
            }

            /**
             * Tints the button's drawable from list. For a stateful list, the two state arrays are
             * concatenated with the layout's first, and the matching color is applied as a
             * single-color list. For example, layout [focused] and button [pressed] give [focused,
             * pressed], so a color defined for the pressed state still applies. A stateless or
             * null list is passed to z1.a_2.h unchanged, and mode is applied only when non-null.
             */
            @JvmStatic
            fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?, mode: PorterDuff.Mode?) {
                var drawable: Drawable? = button.drawable
                if (drawable != null) {
                    // mutate() gives this drawable its own state so that tinting does not reach
                    // other users of the same drawable. It may return the same object, which is
                    // why setImageDrawable runs only when the reference changed.
                    drawable = drawable.mutate()
                    if (list != null && list.isStateful) {
                        val drawableState = layout.drawableState
                        val drawableState2 = button.drawableState
                        val length = drawableState.size
                        val states = Arrays.copyOf(drawableState, drawableState.size + drawableState2.size)
                        System.arraycopy(drawableState2, 0, states, length, drawableState2.size)
                        z1.a_2.h(
                            drawable,
                            ColorStateList.valueOf(
                                list.getColorForState(
                                    states,
                                    list.defaultColor
                                )
                            )
                        )
                    } else {
                        z1.a_2.h(drawable, list)
                    }
                    if (mode != null) {
                        z1.a_2.i(drawable, mode)
                    }
                }
                if (button.drawable != drawable) {
                    button.setImageDrawable(drawable)
                }
            }

            /**
             * At v2.v_2.a 29 or above, unless skipCapabilityQuery is true, returns E2.q_2.a's
             * answer for this width, height and frame rate; otherwise it returns 0.
             */
            @JvmStatic
            fun isSupportedVideoSize(
                videoCapabilities: MediaCodecInfo.VideoCapabilities,
                width: Int,
                height: Int,
                frameRate: Double
            ): Int {
                if (v2.v_2.a >= 29) {
                    val skip = skipCapabilityQuery
                    if (skip == null || !skip) {
                        return E2.q_2.a(videoCapabilities, width, height, frameRate)
                    }
                }
                return 0
            }

            /**
             * A class whose e() is not SEALED gets hk.M_2.e. Otherwise the container's scope is
             * searched without descending (only when the container is an Nk.H_2), then the class's
             * own u0() scope with descent. The LinkedHashSet drops duplicates and keeps
             * first-found order before the result goes through K_2.m0 with ol.j(1).
             */
            @JvmStatic
            fun computeSealedSubclasses(sealedClass: Nk.f_2): Collection<*> {
                if (sealedClass.e() != Nk.A_2.SEALED) {
                    return hk.M_2.e
                }
                val result = LinkedHashSet<Nk.f_2>()
                val container = sealedClass.j_3()
                if (container is Nk.H_2) {
                    collectSealedSubclasses(sealedClass, result, container.V(), false)
                }
                val innerScope = sealedClass.u0()
                collectSealedSubclasses(sealedClass, result, innerScope, true)
                return K_2.m0(result, ol.j(1)) as Collection<*>
            }

            /**
             * Adds each Nk.f_2 in the scope whose supertypes include one matching sealedClass.b()
             * under ol.e_2.p. With collectNested, it walks each class's u0() scope whether or not
             * that class was added. Non-class descriptors are ignored.
             */
            @JvmStatic
            fun collectSealedSubclasses(
                sealedClass: Nk.f_2?,
                result: LinkedHashSet<Nk.f_2>,
                scope: vl.o_2,
                collectNested: Boolean
            ) {
                for (descriptor in vl.r_2.c(scope, vl.g_2.o, 2) as Collection<Nk.l_2>) {
                    if (descriptor is Nk.f_2) {
                        var refinedDescriptor: Nk.f_2? = descriptor
                        if (descriptor.I()) {
                            val name = descriptor.name
                            // When I() is true, the descriptor is replaced by what scope.a finds
                            // under the same name: an Nk.f_2 directly, an Nk.X_2 through Al.C_2's
                            // g1(), and anything else is skipped.
                            val classifier = scope.a(name, Vk.c_2.WHEN_GET_ALL_DESCRIPTORS)
                            refinedDescriptor = if (classifier is Nk.f_2) {
                                classifier
                            } else if (classifier is Nk.X_2) {
                                (classifier as Al.C_2).g1()
                            } else {
                                null
                            }
                        }
                        if (refinedDescriptor == null) {
                            continue
                        }
                        // sealedClass is checked only after a descriptor survives refinement, so a
                        // null sealedClass with an empty scope returns without error.
                        if (sealedClass == null) {
                            ol.e_2.a(27)
                            throw NullPointerException()
                        }
                        for (supertype in refinedDescriptor.v().j() as Collection<Cl.A_2>) {
                            // The loop stops at the first matching supertype, so each class is
                            // added at most once per visit.
                            if (ol.e_2.p(supertype, sealedClass.b())) {
                                result.add(refinedDescriptor)
                                break
                            }
                        }
                        if (collectNested) {
                            val nestedScope = refinedDescriptor.u0()
                            collectSealedSubclasses(sealedClass, result, nestedScope, collectNested)
                        }
                    }
                }
            }

            /**
             * Index 4 and every unlisted index, including negatives, map to CENTER. For example, 4
             * gives CENTER, 5 gives CENTER_CROP and 7 gives CENTER.
             */
            @JvmStatic
            fun scaleTypeFromIndex(index: Int): ImageView.ScaleType {
                return when (index) {
                    0 -> ImageView.ScaleType.FIT_XY
                    1 -> ImageView.ScaleType.FIT_START
                    2 -> ImageView.ScaleType.FIT_CENTER
                    3 -> ImageView.ScaleType.FIT_END
                    5 -> ImageView.ScaleType.CENTER_CROP
                    6 -> ImageView.ScaleType.CENTER_INSIDE
                    else -> ImageView.ScaleType.CENTER
                }
            }

            @JvmStatic
            fun computeAtlasPages(itemWidth: Int, itemHeight: Int, itemCount: Int, maxTextureDimension: Int): ArrayList<tc.a_2> {
                var maxDimension = maxTextureDimension
                // Values of 4096 or more become 4096, and smaller limits are kept.
                if (4096 <= maxDimension) {
                    maxDimension = 4096
                }
                val pages = ArrayList<tc.a_2>()
                // The padded size of the larger dimension decides the count, and the same count is
                // used for rows, so every page is a square grid. For 100 by 60 items, columns =
                // 4096 / 104 = 39.
                val columns = if (itemWidth > itemHeight) maxDimension / (itemWidth + 4) else maxDimension / (itemHeight + 4)
                var perPage = columns * columns
                // A page holds at most columns squared items and never more than the total; an
                // itemCount of 0 leaves the loop unentered and returns an empty list.
                if (perPage > itemCount) {
                    perPage = itemCount
                }
                var remaining = itemCount
                // Every page records the same atlas size, even a partly filled last page. For
                // example, 2000 items of 100 by 60 with limit 8192 give two pages of 1521 and 479
                // items, each 4056 by 2496.
                while (remaining > 0) {
                    val pageCount = if (remaining > perPage) perPage else remaining
                    val atlasWidth = columns * (itemWidth + 4)
                    val atlasHeight = columns * (itemHeight + 4)
                    // The check uses >, so when the padded size divides the cap exactly, the
                    // atlas reaches the cap and is accepted. For example, a 508-wide item gives 8
                    // x 512 = 4096.
                    if (atlasWidth > maxDimension) {
                        val message = kotlin.text.m_2.c(
                            Y_2.v(
                                "Atlas width is greater then max texture dimension\n            |atlasWidth = ",
                                atlasWidth, "\n            |maxTextureDimension = ", maxDimension, "\n            |itemWidth = "
                            ).append(itemWidth)
                                .append("\n            |columns = ").append(columns).append("\n            |padding = 2\n        ")
                                .toString()
                        )
                        throw IllegalArgumentException(message.toString())
                    }
                    if (atlasHeight > maxDimension) {
                        val message = kotlin.text.m_2.c(
                            Y_2.v(
                                "Atlas height is greater then max texture dimension\n            |atlasHeight = ",
                                atlasHeight, "\n            |maxTextureDimension = ", maxDimension, "\n            |itemHeight = "
                            ).append(itemHeight)
                                .append("\n            |rows = ").append(columns).append("\n            |padding = 2\n        ")
                                .toString()
                        )
                        throw IllegalArgumentException(message.toString())
                    }
                    pages.add(tc.a_2(pageCount, itemWidth, itemHeight, atlasWidth, atlasHeight, columns, columns))
                    remaining -= pageCount
                }
                return pages
            }

            /**
             * When deserializer.a().c() is false and decodeNotNullMark() is also false,
             * decodeNull() is returned without invoking the deserializer. Otherwise
             * decodeSerializableValue runs, so a deserializer whose a().c() is true reads any null
             * itself.
             */
            @JvmStatic
            fun <T> decodeNullableSerializableValue(decoder: km.a_2, deserializer: hm.b_2<T>): T? {
                return if (!deserializer.a().c() && !decoder.decodeNotNullMark()) decoder.decodeNull()
                else decoder.decodeSerializableValue(deserializer)
            }

            /**
             * Hands the decoder to deserializer.c and returns its result without any null
             * handling.
             */
            @JvmStatic
            fun <T> decodeSerializableValue(decoder: km.a_2, deserializer: hm.b_2<T>): T {
                return deserializer.c(decoder)
            }

            /**
             * Rebuilds the six groups on every call in the fixed order listed, copying each
             * group's a and b. Each item is replaced by a new Sa.i_2 that keeps a and b and takes
             * its third value only from membership of item.a.b in bb.h_2.a. Both levels are turned
             * into immutable lists.
             */
            @JvmStatic
            fun fontGroups(): ImmutableList {
                val groups = persistentListOf(*arrayOf<Sa.g_2>(bb.c_2.a, bb.b_2.a, bb.d_2.a, bb.e_2.b, bb.f_2.a, bb.g_2.a))
                val result = ArrayList<Sa.g_2>(hk.B_2.p(groups, 10))
                // The persistent list is cast to Tl.b_2 to obtain listIterator(0); a list of
                // another type would fail this cast.
                val iterator = (groups as Tl.b_2).listIterator(0)
                while (iterator.hasNext()) {
                    val group = iterator.next() as Sa.g_2
                    val items = group.c as Iterable<Sa.i_2>
                    val updatedItems = ArrayList<Sa.i_2>(hk.B_2.p(items, 10))
                    for (item in items) {
                        // Items listed in the premium set are flagged.
                        val contains = bb.h_2.a.contains(item.a.b)
                        updatedItems.add(Sa.i_2(item.a, item.b, contains))
                    }
                    val itemList = updatedItems.toImmutableList()
                    result.add(Sa.g_2(group.a, group.b, itemList))
                }
                return result.toImmutableList()
            }

            /**
             * Plain Int equality; kindEquals below performs the same comparison.
             */
            @JvmStatic
            fun valueEquals(first: Int, second: Int): Boolean {
                return first == second
            }

            @JvmStatic
            fun kindEquals(first: Int, second: Int): Boolean {
                return first == second
            }

            /**
             * Passing this value to toTextPadding yields ta.i_2(2.0f, 2.0f, 28, false); the fifth
             * value is not copied.
             */
            @JvmStatic
            fun defaultBorderStyle(): fe.r_2 {
                return fe.r_2(2.0f, 2.0f, 28, false, false)
            }

            /**
             * Acts only when the button has a drawable and list is stateful, applying the color
             * for the merged state array as in applyIconTint. It always calls setImageDrawable
             * with the mutated drawable and applies no PorterDuff mode; a stateless or null list
             * leaves the drawable and its tint untouched.
             */
            @JvmStatic
            fun tintEndIcon(layout: TextInputLayout, button: CheckableImageButton, list: ColorStateList?) {
                val drawable = button.drawable
                if (button.drawable != null && list != null && list.isStateful) {
                    val drawableState = layout.drawableState
                    val drawableState2 = button.drawableState
                    val length = drawableState.size
                    val states = Arrays.copyOf(drawableState, drawableState.size + drawableState2.size)
                    System.arraycopy(drawableState2, 0, states, length, drawableState2.size)
                    val colorForState = list.getColorForState(states, list.defaultColor)
                    val mutated = drawable.mutate()
                    z1.a_2.h(mutated, ColorStateList.valueOf(colorForState))
                    button.setImageDrawable(mutated)
                }
            }
        }

        /**
         * Returns the next position only when yet another position follows it. With a nextPosition
         * that steps by one over 0..4 and returns -1 after 4, c(2) is 3, while c(3) is -1 because
         * nextPosition(4) is -1, and c(4) is -1.
         */
        override fun c(i1: Int): Int {
            val next = nextPosition(i1)
            if (next == -1) {
                return -1
            }
            return if (nextPosition(next) == -1) -1 else next
        }

        /**
         * Mirror of c: with the same positions, d(2) is 1, while d(1) is -1 because
         * previousPosition(0) is -1.
         */
        override fun d(i1: Int): Int {
            val previous = previousPosition(i1)
            if (previous == -1) {
                return -1
            }
            return if (previousPosition(previous) == -1) -1 else previous
        }

        /**
         * j and l pass straight through, without the extra look-ahead that c and d perform.
         */
        override fun j(i1: Int): Int {
            return previousPosition(i1)
        }

        override fun l(i1: Int): Int {
            return nextPosition(i1)
        }

        /**
         * -1 is the only "none" value that c and d test for; any other negative result is passed
         * back to callers as a real position.
         */
        abstract fun nextPosition(p0: Int): Int

        abstract fun previousPosition(p0: Int): Int

        abstract fun describe(): String
    }
