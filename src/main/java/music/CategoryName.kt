package music

@JvmInline
value class CategoryName(val name: String) {
  /**
   * Prints as Category(name=Calm) rather than CategoryName(...).
   */
  override fun toString(): String = "Category(name=$name)"

  companion object {
    /** A name's text as its toString gives it, for the compiled-form Java's log messages (MessageThunk). */
    @JvmStatic
    fun formatName(name: String): String = CategoryName(name).toString()
  }
}
