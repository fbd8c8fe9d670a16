// Kotlin's Function3 and Function4 under the names that the compiled-form code gives it.
package xk

typealias l_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias Callback<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias m_2<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>
