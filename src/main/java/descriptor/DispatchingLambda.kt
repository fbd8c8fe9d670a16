/*
 * Packs many unrelated one-argument callbacks into one class: opcode picks the branch that invoke
 * runs, and capturedFirst and capturedSecond hold the values that branch casts to the types it
 * needs. The opcode is fixed at construction, so each instance always runs the same branch. The
 * two secondary constructors fix the opcode at 0 or 23, and 23 reaches the else branch. All casts
 * are unchecked, so captured values that do not match the opcode only fail with ClassCastException
 * when invoke runs.
 */
package descriptor

import Cl.N_2
import Cl.T_2
import F0.G1_2
import F0.J0_2
import android.view.MotionEvent
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import v.B0
import v.u0_2
import v.v0_2
import v.w0_2

/**
 * Single-argument lambda whose body is selected by [opcode].
 */
class DispatchingLambda(
    @JvmField val opcode: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the opcode 0 callback, with typeConstructor as capturedFirst and arguments as
     * capturedSecond.
     */
    constructor(attributes: N_2, typeConstructor: T_2, arguments: List<*>, isMarkedNullable: Boolean) :
        this(0, typeConstructor, arguments)

    /**
     * Builds the opcode 23 callback, which lowers offset by each argument and passes the new value
     * to function.
     */
    constructor(offset: Ref.FloatRef, function: Function1<*, *>) : this(23, offset, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (opcode) {
            // Calls i() on the captured T_2 and returns null; arg is not read.
            0 -> {
                (capturedFirst as T_2).i()
                null
            }

            1 -> {
                val resourceState = capturedFirst as F0.i0_2
                val imageLoader = capturedSecond as F0.j0_2
                // The removal from O runs while holding the monitor of resourceState.M.
                synchronized(resourceState.M) {
                    resourceState.O.remove(imageLoader)
                }
                Unit
            }

            2 -> {
                val style = arg as F0.l_2
                val viewAdapter = capturedFirst as G1_2
                // Once viewAdapter.M is set, nothing happens. While N is null, the owner is stored
                // and H0 registers the adapter with it. After that, the composable goes to L.m
                // only when owner.J0().a accepts the CREATED state. O is updated on every call
                // that gets past the M check.
                if (!viewAdapter.M) {
                    val owner = style.a.h()
                    val composable = capturedSecond as b0.c_2
                    viewAdapter.O = composable
                    if (viewAdapter.N == null) {
                        viewAdapter.N = owner
                        owner.H0(viewAdapter)
                    } else if (owner.J0().a(androidx.lifecycle.r_2.CREATED)) {
                        viewAdapter.L.m(b0.c_2(true, -2000640158, B.A_2(viewAdapter, composable, 6)))
                    }
                }
                Unit
            }

            3 -> {
                val loader = capturedFirst as S0.f_2
                val request = capturedSecond as S0.s_2
                val host = loader.e
                // A null or S0.b_2 placeholder loads through host.L's j with request.b and
                // request.c, and an S0.n_2 uses its own a().j(). Any other kind gives null, which
                // the next statement turns into IllegalStateException.
                val result = when (val placeholder = request.a) {
                    null, is S0.b_2 -> S0.t_2((host.L as S0.r_2).j(request.b, request.c), true)
                    is S0.n_2 -> S0.t_2(placeholder.a().j(), true)
                    else -> null
                }
                result ?: throw IllegalStateException("Could not load font")
            }

            4 -> {
                val result = arg as S0.t_2
                val resourceState = capturedFirst as A2.u_2
                synchronized(resourceState.L as T6.D_2) {
                    val resource = capturedSecond as S0.s_2
                    // Inside the lock on resourceState.L, a result whose L is true is stored
                    // through b together with the resource; otherwise c receives the resource
                    // alone.
                    if (result.L) {
                        (resourceState.M as R0.b_2).b(resource, result)
                    } else {
                        (resourceState.M as R0.b_2).c(resource)
                    }
                }
                Unit
            }

            5 -> {
                val resourceState = capturedFirst as T.h_2
                val lock = resourceState.L
                val clientQueueManager = capturedSecond as T.g_2
                // P is reset to 0 only when this removal leaves N empty, and both steps happen
                // under the same lock.
                synchronized(lock) {
                    resourceState.N.remove(clientQueueManager)
                    if (resourceState.N.isEmpty()) {
                        resourceState.P.set(0)
                    }
                }
                Unit
            }

            6 -> {
                val world = capturedFirst as T.w_2
                // arg goes first to world.z and then to the optional s.H_2, which is skipped when
                // it is null.
                world.z(arg)
                (capturedSecond as s.H_2?)?.a(arg)
                Unit
            }

            7 -> {
                // arg may be null. The session handler runs first, and then the channel is closed
                // with the throwable as cause.
                val throwable = arg as Throwable?
                val sessionHandling = capturedFirst as A4.g_2
                sessionHandling.invoke(throwable)
                val laneMap = capturedSecond as T1.i0_2
                laneMap.c.close(throwable)
                // Hand every element still queued to the undelivered-element handler
                while (true) {
                    // After close, tryReceive still yields elements that were already buffered.
                    // Once the channel is empty, getOrNull gives null and the loop ends.
                    val pending = laneMap.c.tryReceive().getOrNull() ?: break
                    T1.L_2.e.invoke(pending, throwable)
                }
                Unit
            }

            // The name in arg is checked in order against the set from r, the set from s and the
            // map from t, and the first match decides how the class is produced; if none matches,
            // the result is null.
            8 -> {
                val emitter1 = arg as ll.f_2
                val connectorDesc = capturedFirst as al.o_2
                val containsList = (connectorDesc.r.invoke() as Set<*>).contains(emitter1)
                val context = capturedSecond as E1.b_2
                val fqNameUnsafe = connectorDesc.n
                if (containsList) {
                    val fileSystemStorageToCreatePackage = context.b as Zk.a_2
                    // The !! throws NullPointerException if sl.d_2.f returns null for
                    // fqNameUnsafe. If no class data is found, the branch gives null.
                    val classId = sl.d_2.f(fqNameUnsafe)!!.d(emitter1)
                    val classData = fileSystemStorageToCreatePackage.b.a(Wk.m_2(classId, connectorDesc.o, 2))
                    if (classData != null) {
                        al.j(context, fqNameUnsafe, classData, null)
                    } else {
                        null
                    }
                } else if ((connectorDesc.s.invoke() as Set<*>).contains(emitter1)) {
                    // Generation fills the builder. If generated.e() is 0 the result is null, if
                    // it is 1 the single entry comes from hk.K_2.h0, and any other value fails
                    // through error().
                    val builder = hk.z_2.b()
                    ((context.b as Zk.a_2).x as tl.a_2).c(context, fqNameUnsafe, emitter1, builder)
                    val generated = hk.z_2.a(builder)
                    when (generated.e()) {
                        0 -> null
                        1 -> hk.K_2.h0(generated) as Nk.f_2
                        else -> error("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    // The annotation is looked up by name. A missing entry gives null; otherwise
                    // Qk.u_2.m builds the result with a storage manager made by Bl.i_2.
                    val annotation = (connectorDesc.t.invoke() as Map<*, *>)[emitter1] as Tk.t_2?
                    if (annotation != null) {
                        val storageManager = Bl.i_2((context.b as Zk.a_2).a, Qk.V_2(connectorDesc, 9))
                        val fileSystemStorageToCreatePackage = context.b as Zk.a_2
                        Qk.u_2.m(
                            fileSystemStorageToCreatePackage.a,
                            connectorDesc.n,
                            emitter1,
                            storageManager,
                            E5.q_2.J(context, annotation),
                            fileSystemStorageToCreatePackage.j.b(annotation)
                        )
                    } else {
                        null
                    }
                }
            }

            // Resolves a class entry in two stages. First a binary class is found, by loading
            // javaClass's name when javaClass is present or by classId otherwise. Then a
            // descriptor is built from that class, or from a Java class as a fallback.
            9 -> {
                val classEntry = arg as al.r_2
                val table = capturedFirst as al.v_2
                val classId = ll.b_2(table.o.O, classEntry.a)
                val areDependent = capturedSecond as E1.b_2
                val outerContext = table.b
                val components = areDependent.b as Zk.a_2
                var javaClass = classEntry.b
                // When javaClass is present, Ml.k_2.d is still called, but its result is not used
                // on this path.
                val lookupResult = if (javaClass != null) {
                    // The metadata version is evaluated but not needed when looking up by class
                    Ml.k_2.d((outerContext.b as Zk.a_2).d.c().c)
                    val binaryClasses = components.c
                    val className = javaClass.c().b()
                    val loadedClass = I6.a_2.X(binaryClasses.a, className)
                    if (loadedClass != null) {
                        val kotlinClass = I7.b_2.r(loadedClass)
                        if (kotlinClass != null) S7.c_2(kotlinClass) else null
                    } else {
                        null
                    }
                } else {
                    components.c.b(classId, Ml.k_2.d((outerContext.b as Zk.a_2).d.c().c))
                }
                val kotlinClass = lookupResult?.L as Sk.c_2?
                val kotlinClassId = if (kotlinClass != null) Tk.c_2.a(kotlinClass.a) else null
                var result: Any? = null
                // By operator precedence this reads as null OR (d() AND NOT c). When it is false,
                // result stays null.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    // lookup starts at al.t_2.b. A CLASS-kind binary class whose data deserializes
                    // into a descriptor turns it into al.s_2. Any other kind turns it into
                    // al.u_2.b, which gives null.
                    var lookup: I7.b_2 = al.t_2.b
                    if (kotlinClass != null) {
                        if ((kotlinClass.b.d as fl.a_2) == fl.a_2.CLASS) {
                            val deserialization = (outerContext.b as Zk.a_2).d
                            val classData = deserialization.f(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                deserialization.c().u.a(Tk.c_2.a(kotlinClass.a), classData)
                            }
                            if (descriptor != null) {
                                lookup = al.s_2(descriptor)
                            }
                        } else {
                            lookup = al.u_2.b
                        }
                    }
                    // For al.t_2, a missing javaClass is looked up through components.b. al.j
                    // builds the result only if the Java class's name is present, d() is false on
                    // it and e() equals table.o.O; otherwise the result is null.
                    result = when (lookup) {
                        is al.s_2 -> lookup.b
                        is al.u_2 -> null
                        is al.t_2 -> {
                            if (javaClass == null) {
                                javaClass = components.b.a(Wk.m_2(classId, null, 4))
                            }
                            val classFqName = javaClass?.c()
                            if (classFqName != null && !classFqName.d() && classFqName.e() == table.o.O) {
                                al.j(areDependent, table.o, javaClass, null)
                            } else {
                                null
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                result
            }

            10 -> {
                // Combines the arg modifier with capturedSecond through u and passes the combined
                // value to c0.
                val second = (arg as Modifier).u(capturedSecond as Modifier)
                (capturedFirst as E0.H_2).c0(second)
                Unit
            }

            11 -> {
                // Passes the layout and the captured list to e on app.barcode.O_2.
                val layout = arg as C0.c0_2
                (capturedFirst as app.barcode.O_2).e(layout, capturedSecond as List<*>)
                Unit
            }

            12 -> {
                val resourceState = capturedSecond as e.j
                val resource = capturedFirst as f6.c_2
                resource.f = resourceState
                // Stores resourceState in resource.f before E.e0_2 is built from it, and returns
                // that object.
                E.e0_2(resource, 1)
            }

            13 -> {
                val permissionsState = arg as Map<String, Boolean>
                val requester = capturedFirst as f6.c_2
                // For each permission key, the first f6.e_2 in requester.a whose a matches gets
                // d.value refreshed from a(); keys without a match are skipped. The callback then
                // always receives the whole map.
                for (permission in permissionsState.keys) {
                    val single = (requester.a as Iterable<*>)
                        .firstOrNull { (it as f6.e_2).a == permission } as f6.e_2?
                    if (single != null && permissionsState[permission] != null) {
                        val f = single.a()
                        single.d.value = f
                    }
                }
                (capturedSecond as (Map<String, Boolean>) -> Unit).invoke(permissionsState)
                Unit
            }

            14 -> {
                val owner = capturedFirst as J0_2
                val viewAdapter = capturedSecond as androidx.lifecycle.w_2
                owner.H0(viewAdapter)
                // Registers viewAdapter through H0 and returns an f6.i_2 built with tag 0 from the
                // same pair.
                f6.i_2(0, owner, viewAdapter)
            }

            15 -> {
                val adapter = arg as C0.c0_2
                val constrainedBy = capturedSecond as m0.o_2
                // Opcodes 15 and 16 differ only in the value passed before the final 4: X from
                // m0.o_2 here, n0 from m0.Y_2 below.
                C0.c0_2.l(adapter, capturedFirst as C0.d0_2, 0, 0, constrainedBy.X, 4)
                Unit
            }

            16 -> {
                val adapter = arg as C0.c0_2
                val scrollCallback = capturedSecond as m0.Y_2
                C0.c0_2.l(adapter, capturedFirst as C0.d0_2, 0, 0, scrollCallback.n0, 4)
                Unit
            }

            17 -> {
                val innerWrapper = arg as v.l_2
                val value = innerWrapper.e.value
                val oldValueProvider = capturedSecond as B0
                // The current value of e and f, converted through B0.b, are passed as a pair to
                // the captured two-argument function.
                val converted = oldValueProvider.b.invoke(innerWrapper.f)
                (capturedFirst as (Any?, Any?) -> Any?).invoke(value, converted)
                Unit
            }

            18 -> {
                val state = capturedSecond as w0_2
                // With CoroutineStart.UNDISPATCHED the block starts at once in the calling thread
                // and runs until its first suspension before launch returns. The branch then
                // returns e.r_2(1).
                val block = v0_2(state, null)
                (capturedFirst as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = block as suspend CoroutineScope.() -> Unit
                )
                e.r_2(1)
            }

            19 -> {
                val transition = capturedFirst as w0_2
                val nested = capturedSecond as w0_2
                // Opcodes 19 and 20 add the captured item to j or to i, then return f6.i_2 with
                // tag 1 or 2 over the same pair.
                transition.j.add(nested)
                f6.i_2(1, transition, nested)
            }

            20 -> {
                val transition = capturedFirst as w0_2
                val animation = capturedSecond as u0_2
                transition.i.add(animation)
                f6.i_2(2, transition, animation)
            }

            21 -> {
                // arg is converted by capturedSecond's a and handed to capturedFirst's L, whose
                // return value becomes the result.
                val converted = (capturedSecond as v4.e_2).a(arg)
                (capturedFirst as v4.e_2).L.invoke(converted)
            }

            22 -> {
                val event = arg as MotionEvent
                val filter = capturedSecond as y0.u_2
                // Only ACTION_DOWN records the outcome: b becomes 2 if the filter returned true
                // and 3 if it returned false. Other actions still go to the filter, but its result
                // is ignored.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val consumed = filter.e.invoke(event) as Boolean
                    (capturedFirst as C7.l_2).b = if (!consumed) 3 else 2
                } else {
                    filter.e.invoke(event)
                }
                Unit
            }

            else -> {
                val offsetChange = (arg as Number).toFloat()
                val offsetApiImpl = capturedFirst as Ref.FloatRef
                // For example, element 10f and arg 2.5 give element 7.5f, and the callback
                // receives 7.5f. Opcode 23 and any opcode not matched above reach this branch.
                offsetApiImpl.element -= offsetChange
                (capturedSecond as (Float) -> Any?).invoke(offsetApiImpl.element)
                Unit
            }
        }
    }
}
