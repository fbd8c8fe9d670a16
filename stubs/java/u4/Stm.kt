// Stand-in for Arrow STM's transactions (io.arrow-kt:arrow-fx-stm; see stubs/java/t4/TVars.kt for
// why it is not served), under the short names the compiled-form code gives them, with the
// members it calls: d_2 is STM (the operations inside a transaction), f_2 is STMTransaction (a()
// is commit: atomically), a_2.e is the retry signal. Transactions run one at a time under one
// lock; their writes apply only when the block returns, and a retry waits until another
// transaction commits.
package u4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import t4.e_2
import t4.f_2 as TVar

/** STM: the transaction's reads see its own writes, which apply on commit. */
class d_2 internal constructor() {
    private val writes = LinkedHashMap<TVar<*>, Any?>()

    @Suppress("UNCHECKED_CAST")
    private fun <A> get(v: TVar<A>): A = if (writes.containsKey(v)) writes[v] as A else v.value

    /** read(TVar) */
    fun <A> c(v: TVar<A>): A = get(v)

    /** write(TVar, value) */
    fun <A> h(v: TVar<A>, value: A) {
        writes[v] = value
    }

    /** read(TMVar): its value, retrying while it is empty. */
    @Suppress("UNCHECKED_CAST")
    fun <A> b(v: e_2<A>): A = get(v.slot).also { if (it === e_2.EMPTY) throw a_2.e } as A

    /** take(TMVar): its value, leaving it empty; retries while it is empty. */
    fun <A> e(v: e_2<A>): A = b(v).also { writes[v.slot] = e_2.EMPTY }

    /** tryTake(TMVar): its value or null, leaving it empty. */
    @Suppress("UNCHECKED_CAST")
    fun <A> f(v: e_2<A>): A? = get(v.slot).takeIf { it !== e_2.EMPTY }?.also { writes[v.slot] = e_2.EMPTY } as A?

    /** put(TMVar, value): fills it, retrying while it is full. */
    fun <A> a(v: e_2<A>, value: A) {
        if (get(v.slot) !== e_2.EMPTY) throw a_2.e
        writes[v.slot] = value
    }

    @Suppress("UNCHECKED_CAST")
    internal fun commit() = writes.forEach { (v, value) -> (v as TVar<Any?>).value = value }
}

/** The retry signal: thrown inside a transaction, it waits for another commit and runs again. */
object a_2 {
    @JvmField
    val e = RetryException()
}

class RetryException : Throwable(null, null, false, false)

/** STMTransaction: [block] run atomically by a(). */
class f_2(private val block: (d_2) -> Any?) {
    suspend fun a(): Any? {
        while (true) {
            val seen = commits.value
            val done = lock.withLock {
                val tx = d_2()
                try {
                    Result.success(block(tx)).also { tx.commit(); commits.value++ }
                } catch (retry: RetryException) {
                    null
                }
            }
            if (done != null) return done.getOrThrow()
            commits.first { it != seen }
        }
    }

    private companion object {
        val lock = Mutex()
        val commits = MutableStateFlow(0L)
    }
}
