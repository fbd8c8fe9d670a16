// Kotlin's Function4 under the name that the compiled-form code gives it.
package xk

typealias m_2<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>
