// Kotlin's Function3 under the names that the compiled-form code gives it.
package xk

typealias l_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias Callback<P1, P2, P3, R> = Function3<P1, P2, P3, R>
