package music

@JvmInline
value class CategoryName(val name: String) {
  /**
   * Prints as Category(name=Calm) rather than CategoryName(...).
   */
  override fun toString(): String = "Category(name=$name)"
}
