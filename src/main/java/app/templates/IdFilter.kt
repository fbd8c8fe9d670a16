/*
 * Predicate that accepts an item when the id extracted from it is in the given set.
 */
package app.templates

import java.util.HashSet

private class IdFilter<T, K>(
    private val ids: HashSet<K>,
    private val extractId: (T) -> K
) : (T) -> Boolean {
    override fun invoke(templateLoadInfoProto: T): Boolean =
        ids.contains(extractId(templateLoadInfoProto))
}
