// Arrow STM (io.arrow-kt:arrow-fx-stm-jvm) under the short names the compiled-form code gives it: d_2 is STM, its
// members c/h (read/write a TVar), b/e/f/a (read/take/tryTake/put a TMVar); f_2(block).a() is atomically(block).
package u4

import arrow.fx.stm.STM
import arrow.fx.stm.TMVar
import arrow.fx.stm.TVar
import arrow.fx.stm.atomically

typealias d_2 = STM

fun <A> STM.c(v: TVar<A>): A = v.read()

fun <A> STM.h(v: TVar<A>, value: A) = v.write(value)

fun <A> STM.b(v: TMVar<A>): A = v.read()

fun <A> STM.e(v: TMVar<A>): A = v.take()

fun <A> STM.f(v: TMVar<A>): A? = v.tryTake()

fun <A> STM.a(v: TMVar<A>, value: A) = v.put(value)

class f_2(private val block: (STM) -> Any?) {
    suspend fun a(): Any? = atomically(block)
}
