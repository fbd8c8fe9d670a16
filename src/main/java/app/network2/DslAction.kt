/*
 * Request that wraps a suspending block run with an AssetSource receiver; equality and hash code
 * depend only on the equality of that block.
 */
package app.network2

import app.assets.AssetSource

class DslAction<R:Any?,A:Exporter<*,*,*>,out M>(
      val dsl: suspend AssetSource<R,A>.() -> M
) : AssetRequest<M>() {

   override fun equals(other: Any?): Boolean {
      return when {
         this === other -> true
         other !is DslAction<*, *, *> -> false
         dsl != other.dsl -> false
         else -> true
      }
   }
   override fun toString(): String {
      return "Dsl(dsl=$dsl)"
   }

   override fun hashCode(): Int {
      return dsl.hashCode()
   }
}
