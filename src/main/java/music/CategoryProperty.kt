package music

object CategoryProperty {
  /**
   * Returns the raw category, not localizedCategory or categoryId.
   */
  fun get(value: Category) = value.category
}
