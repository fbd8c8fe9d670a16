/*
 * Supplies eight shared equality predicates that equalsNode uses to compare hash nodes. Each
 * instance is fixed at construction by an integer kind. Kinds 0, 1, 6 and 7 cast the second
 * argument to LinkedValue and compare the first against its value. Kinds 2 to 5 use plain ==.
 */
package app.ui.collections

import app.core.LinkedValue

class EqualityPredicate private constructor(kind: Int) : (Any?, Any?) -> Boolean {

    private val predicate : (Any?, Any?) -> Boolean = when(kind) {
        // Throws ClassCastException if the second argument is not a LinkedValue.
        0 -> { a, b -> a == (b as LinkedValue).value }
        1 -> { a, b -> a == (b as LinkedValue).value }
        2 -> { a, b -> a == b }
        3 -> { a, b -> a == b }
        4 -> { a, b -> a == b }
        5 -> { a, b -> a == b }
        6 -> { a, b -> a == (b as LinkedValue).value }
        else -> { a, b -> a == (b as LinkedValue).value }
    }

    override operator fun invoke(first: Any?, second: Any?): Boolean = predicate(first, second)

    companion object {
        val linkKeyMatch = EqualityPredicate(0)
        val linkValueMatch = EqualityPredicate(1)
        val identityMatch = EqualityPredicate(2)
        val keyMatch = EqualityPredicate(3)
        val valueMatch = EqualityPredicate(4)
        val entryMatch = EqualityPredicate(5)
        val entryKeyMatch = EqualityPredicate(6)
        val linkEntryMatch = EqualityPredicate(7)
    }
}
