/*
 * Runs one of 28 small behaviours, chosen by caseIndex, over the two values captured at
 * construction. Each call to invoke casts capturedA and capturedB to the types that case expects,
 * so a pair built for a different case fails with a ClassCastException at call time. The object
 * holds no mutable state of its own. Several cases write into objects reachable from the captured
 * values instead, such as reference holders, observable state, listener sets and cached fields.
 * Indices 0 to 26 select explicit branches, and any other value runs the final
 * listener-unregistering branch.
 */
package app.deserialization

import C0.b0_2
import Cl.j0_2
import D.J_2
import E.c0_2
import E0.H_2
import E0.T_2
import E0.U_2
import E0.h0_2
import E0.r0_2
import E0.v0_2
import E0.w0_2
import F0.J0_2
import F0.X0_2
import F0.Z0_2
import J.V0_2
import J.Z_2
import J.m0_2
import N.L_2
import N.O_2
import O.q0_2
import T.G_2
import T.e0_2
import android.graphics.Rect
import android.view.KeyEvent
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavBackStackEntry
import hk.K_2
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.magnifier.P_2

/**
 * Function object whose behaviour is selected by [caseIndex]; each case works on the two captured values.
 */
class DispatchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val capturedA: Any?,
    @JvmField val capturedB: Any?,
) : () -> Any? {

    /**
     * Builds the case-25 variant, so invoking it hands entry to the navigator's d method.
     */
    constructor(navigator: w3.n_2, entry: NavBackStackEntry, flag: Boolean) : this(25, navigator, entry)

    /**
     * The value of the chosen branch is returned. Branches ending in Unit exist only for their
     * side effects.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val self = capturedA as Al.p_2
            val resolver = (self.V.a as yl.j).e
            val r = capturedB as gl.v_2
            // The resolver is read from self at every call, and its result must be an Iterable for
            // the cast to succeed.
            K_2.r0(resolver.d(self.g0, r) as Iterable<*>)
        }
        1 -> {
            val lazyType = capturedB as Cl.D_2
            // The type is produced lazily by calling the function held in M, so it is computed
            // again on every invocation rather than cached here.
            val type = (lazyType.M as () -> Any?).invoke() as Gl.d_2
            (capturedA as Dl.f_2).a(type)
        }
        2 -> {
            val content = (capturedA as G_2<*>).value as D.m_2
            val state = capturedB as J_2
            val range = (state.b.e as c0_2).value as IntRange
            // The key-to-index map is built from the range value held by the state at call time,
            // so it reflects whatever range is current at that moment.
            val keyIndexMap = C7.l_2(range, content)
            D.o_2(state, content, keyIndexMap)
        }
        3 -> {
            val values = ((capturedA as Dl.j).e as gk.k_2<*>).value as List<j0_2>?
            val source: Iterable<j0_2> = values ?: emptyList()
            source.map { it.M(capturedB as Dl.f_2) }
        }
        4 -> {
            val nodes = (capturedA as H_2).h0
            // The whole walk is skipped unless bit 8 of f's N is set. Inside, only nodes with bit
            // 8 set in M are descended into.
            if (((nodes.f as f0.o_2).N and 8) != 0) {
                var node: f0.o_2? = nodes.e as w0_2
                while (node != null) {
                    if ((node.M and 8) != 0) {
                        var current: f0.o_2? = node
                        var stack: V.d_2<f0.o_2?>? = null
                        // The descent is depth-first with an explicit stack. With one matching
                        // child, that child becomes current directly. With matching children A, B
                        // and C, A becomes current, then A and B are pushed once B is found, then
                        // C is pushed, and the loop pops the next node through E0.f_2.e.
                        while (current != null) {
                            if (current is v0_2) {
                                val clearsDescendants = current.L()
                                val configRef = capturedB as kotlin.jvm.internal.K_2<L0.j>
                                // When L() returns true, a fresh L0.j with M set replaces the
                                // holder's value, so this node and later ones merge into the new
                                // object. Otherwise they keep merging into the existing one.
                                if (clearsDescendants) {
                                    val config = L0.j()
                                    configRef.e = config
                                    config.M = true
                                }
                                if (current.y0()) {
                                    configRef.e.L = true
                                }
                                // j0 always receives the holder's current value, which may be the
                                // one just created above.
                                current.j0(configRef.e)
                            } else if ((current.M and 8) != 0 && current is E0.m_2) {
                                var child: f0.o_2? = current.Y
                                var count = 0
                                while (child != null) {
                                    if ((child.M and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = V.d_2(arrayOfNulls<f0.o_2>(16))
                                            }
                                            if (current != null) {
                                                stack.c(current)
                                                current = null
                                            }
                                            stack.c(child)
                                        }
                                    }
                                    child = child.P
                                }
                                // A single matching child is visited directly instead of through the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = E0.f_2.e(stack)
                        }
                    }
                    node = node.O_3
                }
            }
            Unit
        }
        5 -> {
            val onChanged = (capturedA as r0_2).e.l()
            if (onChanged != null) {
                val entity = capturedB as U_2
                onChanged.invoke(T_2(entity))
            }
            Unit
        }
        6 -> F0.z_2.b(capturedA as F0.z_2, capturedB as KeyEvent)
        7 -> {
            val self = capturedA as X0_2
            val horizontalRange = self.O
            val verticalRange = self.P
            val oldHorizontal = self.M
            val oldVertical = self.N
            // The offset is the range's current value minus the value stored on the previous run.
            // For example, stored 10 and now 25 gives 15. It is 0 when either side is missing.
            val offsetLeft = if (horizontalRange != null && oldHorizontal != null) {
                ((horizontalRange.a as () -> Any?).invoke() as Number).toFloat() - oldHorizontal
            } else {
                0f
            }
            val offsetTop = if (verticalRange != null && oldVertical != null) {
                ((verticalRange.a as () -> Any?).invoke() as Number).toFloat() - oldVertical
            } else {
                0f
            }

            // The bounds refresh, invalidation and range bookkeeping below run only when at least
            // one axis moved.
            if (offsetLeft != 0.0f || offsetTop != 0.0f) {
                val id = self.e
                val delegate = capturedB as F0.M_2
                val semanticsId = delegate.G(id)
                // The node looked up here is keyed by delegate.n, while the lookup further down
                // uses the id resolved from self.e.
                val config = delegate.u().f(delegate.n) as Z0_2?
                if (config != null) {
                    try {
                        val info = delegate.o
                        if (info != null) {
                            val bounds: Rect = delegate.l(config)
                            info.a.setBoundsInScreen(bounds)
                        }
                    } catch (error: IllegalStateException) {
                        // A failed bounds update is ignored.
                    }
                }
                delegate.d.invalidate()
                val transientNode = delegate.u().f(semanticsId) as Z0_2?
                if (transientNode != null) {
                    val semanticsNode = transientNode.a
                    if (semanticsNode != null) {
                        val layoutNode = semanticsNode.c
                        if (layoutNode != null) {
                            // Each non-null range is recorded under the resolved id in its own map
                            // before B is called with the layout node.
                            if (horizontalRange != null) {
                                delegate.q.i(semanticsId, horizontalRange)
                            }
                            if (verticalRange != null) {
                                delegate.r.i(semanticsId, verticalRange)
                            }
                            delegate.B(layoutNode)
                        }
                    }
                }
            }
            // The current values are stored as the baseline for the next call even when both
            // offsets were zero.
            if (horizontalRange != null) {
                self.M = (horizontalRange.a as () -> Any?).invoke() as Float?
            }
            if (verticalRange != null) {
                self.N = (verticalRange.a as () -> Any?).invoke() as Float?
            }
            Unit
        }
        8 -> {
            // A non-null existing value is returned as is. Otherwise a value is computed from the
            // coordinator only when T0().W is true, and null is returned when it is false.
            val existingBounds = capturedA as l0.d_2?
            if (existingBounds == null) {
                val coordinator = capturedB as h0_2
                if (coordinator.T0().W) {
                    Lb.b_2.d(0L, Lb.b_2.c0(coordinator.M))
                } else {
                    null
                }
            } else {
                existingBounds
            }
        }
        9 -> {
            // Builds "@" plus the class's canonical name, followed by the map entries joined with
            // ", " inside parentheses. Each entry is rendered by the Ik.e_2.e transform.
            buildString {
                append('@')
                append((capturedA as Class<*>).canonicalName)
                (capturedB as Map<*, *>).entries.joinTo(
                    this,
                    ", ",
                    "(",
                    ")",
                    transform = Ik.e_2.e as (Map.Entry<*, *>) -> CharSequence,
                )
            }
        }
        10 -> {
            val newValue = capturedA as T0.A_2
            val state = capturedB as e0_2<Any?>

            // When N0.K_2.a reports the b parts as matching, the state is written only if c
            // differs, which avoids a redundant write. Any mismatch in b always replaces the
            // value.
            if (N0.K_2.a(newValue.b, (state.value as T0.A_2).b)) {
                val composition = (state.value as T0.A_2).c
                if (newValue.c != composition) {
                    state.value = newValue
                }
            } else {
                state.value = newValue
            }
            Unit
        }
        11 -> {
            val source = capturedA as V0_2?
            var text: N0.f_2? = null
            if (source != null) {
                val transforms = source.d
                // With no transforms, the stored text c is reused unchanged.
                if (transforms.isEmpty()) {
                    text = source.c
                } else {
                    val builder = N0.c_2()
                    builder.b(source.a)
                    val transformScope = J.v0_2(builder)
                    // The transforms run in list order, each one applied to the same scope
                    // wrapping the single builder.
                    for (index in 0 until transforms.size) {
                        (transforms[index] as (Any?) -> Any?).invoke(transformScope)
                    }
                    text = builder.g()
                }
                // The result is cached back into source.c, so later reads see the transformed
                // text.
                source.c = text
            }
            // A null source yields capturedB as the fallback text.
            text ?: capturedB as N0.f_2
        }
        12 -> {
            val textFieldState = capturedA as m0_2
            // Wraps capturedB's e value in a new action and passes it to the state's u callback.
            // The branch then returns true regardless of what the callback does.
            val action = T0.m_2((capturedB as T0.n_2).e)
            textFieldState.u.invoke(action)
            true
        }
        13 -> {
            val descriptor = capturedA as al.j
            val context = descriptor.T
            val components = context.b as Zk.a_2
            // A new component set is built from the existing one's fields. It is then combined
            // with the same resolver and qualifiers into the child context used for the new al.j
            // below.
            val replacedComponents = Zk.a_2(
                components.a, components.b, components.c, components.d, components.e, components.f,
                components.h, components.i, components.j, components.k, components.l, components.m,
                components.n, components.o, components.p, components.q, components.r, components.s,
                components.t, components.u, components.v, components.w,
            )
            val qualifiers = context.d
            val typeParameterResolver = context.c as Zk.f_2
            val childContext = E1.b_2(replacedComponents, typeParameterResolver, qualifiers as gk.k_2<*>)
            val containingDeclaration = descriptor.j_3()
            val outerClass = capturedB as Nk.f_2
            al.j(childContext, containingDeclaration, descriptor.R, outerClass)
        }
        14 -> {
            // The container size is unpacked once, and its high 32 bits serve as the width in the
            // distance check further down.
            val containerSize = ((capturedB as e0_2<Any?>).value as IntSize).a
            val manager = capturedA as L_2
            val dragPosition = manager.g()
            // Both coordinates NaN: no position.
            var position = 9205357640488583168L
            if (dragPosition != null) {
                val state = manager.d
                val text: N0.f_2? = if (state != null) state.a.a else null
                if (text != null && text.e.length != 0) {
                    val handle = manager.o.value as Z_2?
                    val branch = if (handle == null) -1 else O_2.`$SwitchMap$J$Z_2`[handle.ordinal]
                    if (branch != -1) {
                        val packedOffset = when (branch) {
                            // Branches 1 and 2 take the upper 32 bits of j().b and branch 3 takes
                            // the lower 32 bits. For example, a packed (5 shl 32) or 9 gives 5 or
                            // 9.
                            1, 2 -> manager.j().b shr 32
                            3 -> manager.j().b and 0xffffffffL
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val offset = packedOffset.toInt()
                        val currentState = manager.d
                        if (currentState != null) {
                            val layoutResult = currentState.d()
                            if (layoutResult != null) {
                                val latestState = manager.d
                                if (latestState != null) {
                                    val latestText = latestState.a.a
                                    if (latestText != null) {
                                        val transformedOffset =
                                            manager.b.b(offset).coerceIn(0, latestText.e.length)
                                        val dragX = l0.c_2.e(layoutResult.d(dragPosition.a))
                                        val layout = layoutResult.a
                                        val line = layout.f(transformedOffset)
                                        val lineLeft = layout.g(line)
                                        val lineRight = layout.h(line)
                                        // min and max allow for a line whose left edge exceeds its
                                        // right edge. For example, a line spanning 40 to 120 with
                                        // a drag at 150 clamps to 120.
                                        val clampedX = dragX.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                        // The position is kept when the first check on
                                        // containerSize passes, or when the drag is within half
                                        // the width of its clamped point. For example, with width
                                        // 200, drag 150 and clamp 120, the gap of 30 is at most
                                        // 100, so the position is kept.
                                        if (IntSize.b(containerSize, 0L) ||
                                            !(Math.abs(dragX - clampedX) > (containerSize shr 32).toInt() / 2)
                                        ) {
                                            val paragraph = layout.b
                                            val lineTop = paragraph.d(line)
                                            // The vertical coordinate is the midpoint between the
                                            // line top and paragraph.b(line). For example, 20 and
                                            // 40 give 30.
                                            position = K6.e_2.c(clampedX, (paragraph.b(line) - lineTop) / 2 + lineTop)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Whenever any lookup above yields null, the initial packed value is wrapped instead.
            l0.c_2(position)
        }
        15 -> {
            val drawerState = capturedA as q0_2
            // The close coroutine is launched only when d accepts the Closed value, yet the branch
            // returns true in both cases.
            if (drawerState.a.d.invoke(O.r0_2.Closed) as Boolean) {
                val closeBlock = O.h0_2(drawerState, null)
                (capturedB as CoroutineScope).launch(block = closeBlock as suspend CoroutineScope.() -> Unit)
            }
            true
        }
        16 -> {
            val aliasConstructor = capturedA as Qk.T_2
            val storageManager = aliasConstructor.n0
            val underlyingConstructor = capturedB as Qk.l_2
            val annotations = (underlyingConstructor as J0_2).annotations
            val underlyingDescriptor = capturedB as Qk.x_2
            val kind = underlyingDescriptor.kind
            val typeAlias = aliasConstructor.o0
            val source = (typeAlias as Qk.q_2).c()
            // The copy is initialised through l1 only when a substitutor exists. Otherwise the
            // branch returns null and the copy is dropped.
            val copy: Qk.x_2 = Qk.T_2(
                storageManager,
                aliasConstructor.o0,
                underlyingConstructor,
                aliasConstructor,
                annotations,
                kind,
                source,
            )
            val aliasClass = typeAlias as Al.C_2
            // A substitutor is built from h1() only when g1() is non-null.
            val substitutor = if (aliasClass.g1() == null) null else Cl.e0_2.d(aliasClass.h1())
            if (substitutor != null) {
                var dispatchReceiver: Qk.d_2? = null
                val originalReceiver = underlyingDescriptor.T
                if (originalReceiver != null) {
                    dispatchReceiver = originalReceiver.d(substitutor)
                }
                // Each context receiver is substituted in the same way as the dispatch receiver,
                // keeping the original order.
                val contextReceivers = underlyingDescriptor.n0().map { (it as Qk.d_2).d(substitutor) }
                val typeAliasImpl = typeAlias as Qk.f_2
                val typeParameters = typeAliasImpl.s()
                val valueParameters = aliasConstructor.X()
                // The !! throws a NullPointerException if the alias constructor has no Q yet.
                val returnType = aliasConstructor.Q!!
                copy.l1(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeParameters,
                    valueParameters,
                    returnType,
                    Nk.A_2.FINAL,
                    typeAliasImpl.P,
                )
                copy
            } else {
                null
            }
        }
        17 -> {
            val reference = capturedB as T.c0_2
            // Content, g and b are passed on together with a fixed true argument.
            val content = reference.a
            (capturedA as T.r_2).C(content, reference.g, reference.b, true)
            Unit
        }
        18 -> {
            // Chains from the wrapper's components through o.N, looking up capturedB's a value and
            // returning the result of p.
            val wrapper = capturedA as E1.b_2
            (wrapper.b as Zk.a_2).o.N.i((capturedB as Xk.b_2).a).p()
        }
        19 -> {
            val wrapper = capturedA as E1.b_2
            val additionalAnnotations = capturedB as Ok.h_2
            val components = wrapper.b as Zk.a_2
            // The qualifiers come from the lazy value in e, which may be null, and are passed with
            // the extra annotations to components.q.
            val qualifiers = (wrapper.e as gk.k_2<*>).value as Wk.v_2?
            components.q.b(qualifiers, additionalAnnotations)
        }
        20 -> {
            val tracker = (capturedA as a4.d_2).a
            val listener = capturedB as a4.b_2
            // The removal happens under the lock on tracker.c. d() runs only when the listener was
            // present and was the last one, so removing an absent listener, or one with others
            // remaining, does nothing more.
            synchronized(tracker.c) {
                if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                    tracker.d()
                }
            }
            Unit
        }
        21 -> {
            // Builds a message from the digit count in e and the count required by b().
            val result = capturedA as kotlin.jvm.internal.I_2
            "Only found ${result.e} digits in a row, but need to parse ${(capturedB as fm.h_2).b()}"
        }
        22 -> {
            // The result of M0 is stored into the holder's e field, which is how this branch
            // passes its value out.
            val result = (capturedB as k0.t_2).M0()
            (capturedA as kotlin.jvm.internal.K_2<Any?>).e = result
            Unit
        }
        23 -> {
            val channel = capturedA as Channel<Any?>
            // trySend never suspends. Its result is discarded here, so a value refused by a full
            // or closed channel is dropped without notice.
            channel.trySend(capturedB)
            Unit
        }
        24 -> {
            val local = b0_2.a
            // The value read for the local b0_2.a is written into the holder's e field, in the
            // same way as case 22.
            val current = E0.f_2.h(capturedB as P_2, local)
            (capturedA as kotlin.jvm.internal.K_2<Any?>).e = current
            Unit
        }
        25 -> {
            val backEntry = capturedB as NavBackStackEntry
            (capturedA as w3.n_2).d(backEntry)
            Unit
        }
        26 -> {
            (capturedA as x3.o_2).e(capturedB as NavBackStackEntry, false)
            Unit
        }
        else -> {
            val owner = capturedA as u7.e_2
            val listener = capturedB as y7.e_2
            // Locks are taken on the owner first and then on its registry. The v call runs before
            // the listener is removed, and a() runs after it, all while both locks are held.
            synchronized(owner) {
                val registry = owner.b
                synchronized(registry) {
                    registry.a.v("unregisterListener")
                    registry.d.remove(listener)
                    registry.a()
                }
            }
            Unit
        }
    }
}
