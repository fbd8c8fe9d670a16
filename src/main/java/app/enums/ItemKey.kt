package app.enums

/** Who set a split test's group: the backend (its variations, fetched by the split-test worker). */
enum class ItemKey {
    Backend,
}
