@file:JvmName("AnswerLists")

package app.category

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * A question's answers from their ids, for the Java question singletons: Java cannot box the
 * [Answer] value class itself.
 */
fun answersOf(vararg ids: String): PersistentList<Answer> = ids.map(::Answer).toPersistentList()
