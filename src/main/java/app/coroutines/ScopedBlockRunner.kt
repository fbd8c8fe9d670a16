package app.coroutines

import app.editor2.RichTextLoadBlock as GlyphLoadBlock
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] with a [ScopeDelegate] wrapping [scope].
 */
class ScopedBlockRunner(
    private val scope: CoroutineScope,
    private val block: GlyphLoadBlock
) {

    /**
     * Invokes the block with a delegate of the scope and returns its result.
     */
    suspend fun run(): Any? {
        // The block gets a delegate, not the scope itself.
        val scopeDelegate = ScopeDelegate(scope)
        return block.invoke(scopeDelegate)
    }
}
