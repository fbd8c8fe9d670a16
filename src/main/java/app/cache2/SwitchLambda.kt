package app.cache2

import app.category.Question
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import onboarding.config.Answers

/**
 * A single-argument function whose behaviour is selected by [kind];
 * [first] and [second] are the values captured for that behaviour.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each kind casts first, second and the argument to the types its branch expects, and a
        // mismatch throws ClassCastException.
        return when (kind) {
            3 -> {
                val state = arg as Answers?
                val entries = state?.answers
                // The return values of these calls are discarded. The step only runs them before
                // the entries are copied.
                if (entries != null) {
                    entries.toPersistentList()
                } else {
                    persistentListOf<Any?>()
                }
                val current = state?.answers
                // The entries are rebuilt into a persistent hash map, so the pair order in the
                // result follows that map, not the original entries.
                val map: PersistentMap<Any?, Any?> = if (current != null) {
                    val builder = persistentHashMapOf<Any?, Any?>().builder()
                    builder.putAll(current as List<Pair<Any?, Any?>>)
                    builder.build()
                } else {
                    persistentHashMapOf()
                }
                // Putting a key that already exists replaces its value, so the list holds at most
                // one pair per key.
                val updated: Map<Any?, Any?> = map.put(first as Question, second)
                val pairs = ArrayList<Pair<Any?, Any?>>(updated.size)
                for (entry in updated.entries) {
                    pairs.add(Pair(entry.key, entry.value))
                }
                Answers(persistentListOf<Pair<Any?, Any?>>().addAll(pairs))
            }
            // The kinds not built yet (SwitchLambdaRoles.kt).
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
