package app.collections

/** Iterates the values of [values], in order. */
class ValueIterator<T>(values: Sequence<T>) : Iterator<T> by values.iterator()
