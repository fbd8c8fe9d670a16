package app.coroutines3

import java.util.LinkedHashSet

/**
 * Looks up entry keys in the story (mode 0) or reel template ranks.
 * Known keys get their rank; unknown keys get MAX_VALUE and their values are
 * added to [unmatched].
 */
class TemplateRankFunction(
    val templates: TemplateIndex,
    owner: TemplateRepository,
    val unmatched: LinkedHashSet<Any?>,
    val mode: Int
) : (Map.Entry<*, *>) -> kotlin.Pair<Any?, Int> {
    override fun invoke(entry: Map.Entry<*, *>): kotlin.Pair<Any?, Int> {
        // Mode 0 reads story ranks; any other mode reads reel ranks.
        val map = if (mode == 0) templates.storyTemplates else templates.reelTemplates
        val rank = map[entry.key]
        val id = entry.value
        if (rank == null) unmatched.add(id)
        // The value, not the key, is returned and recorded. MAX_VALUE puts unmatched values last
        // in an ascending rank order.
        return id to (rank ?: Int.MAX_VALUE)
    }
}
