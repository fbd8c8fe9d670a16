// Stand-in for Arrow STM's transactional variables (io.arrow-kt:arrow-fx-stm, served here only as
// 1.2.4, which needs arrow-core 1.x's AtomicRef and so cannot run beside the build's arrow 2.1.2),
// under the short names the compiled-form code gives them: f_2 is TVar, e_2 is TMVar. Read and
// written only inside u4.f_2's transactions.
package t4

/** TVar: a transactional variable, built with its first value. */
class f_2<A>(@Volatile internal var value: A)

/** TMVar: a transactional variable that is empty or holds one value. */
class e_2<A> private constructor() {
    internal val slot = f_2<Any?>(EMPTY)

    companion object {
        internal val EMPTY = Any()

        /** TMVar.empty() */
        fun <A> k(): e_2<A> = e_2()
    }
}
