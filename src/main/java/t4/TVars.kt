// Arrow STM's transactional variables (io.arrow-kt:arrow-fx-stm-jvm) under the short names the compiled-form code
// gives them: f_2 is TVar, e_2 is TMVar.
package t4

typealias f_2<A> = arrow.fx.stm.TVar<A>
typealias e_2<A> = arrow.fx.stm.TMVar<A>
