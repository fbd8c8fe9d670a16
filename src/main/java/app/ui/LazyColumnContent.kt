package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * On each invoke, casts the argument to LazyListScope and runs the stored scrollState function
 * with it and a LazyItemsContent of kind 1 built from the three states.
 */
class LazyColumnContent(
    private val scrollState: (LazyListScope, Any?) -> Unit,
    private val selectedTab: State<*>,
    private val onSelect: MutableState<*>,
    private val content: MutableState<*>,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        scrollState(p0 as LazyListScope, LazyItemsContent(1, onSelect, selectedTab, content))
        return Unit
    }
}
