package music

object CategoryProperty : (Category) -> String {
  /**
   * Returns the raw category, not localizedCategory or categoryId.
   */
  fun get(value: Category) = value.category

  /** The selector form that Presets' comparator calls. */
  override fun invoke(value: Category) = get(value)
}
