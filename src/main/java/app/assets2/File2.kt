/*
 * Leaf node naming one file; its text form reads File(name=…).
 */
package app.assets2

data class File2(val name: String) : Node {
  override fun toString(): String = "File(name=$name)"
}
