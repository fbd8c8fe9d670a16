/*
 * Builds, in invoke, the content objects of a lazy list scope and hands them, with list sizes and
 * content types, to C.LazyListCalls; which set it builds depends on variant. Variant 1 passes a
 * leading item, then the per-element content of a PersistentList. The else branch, which the first
 * constructor's variant 2 reaches, passes a callback item, the per-element content of an
 * ImmutableList, two fixed items and then the per-element content of DefaultItems.items. Input,
 * receiver and payload are cast to the types the branch expects, so a mismatch throws
 * ClassCastException.
 */
package app.bitmap

import androidx.compose.foundation.lazy.LazyListScope
import callbacks.CallbackItem
import contenttypes.ListContentType
import defaults.DefaultItems
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import listtypes.IndexedContentType
import rowcontent.ListItemContent
import rowitems.DefaultListItem
import rowitems.LeadingItem
import singletons.RowSingletons

// The variants of the merged LazyRowContent that are not built yet (README): each waits on the row
// items' classes. LazyRowContent.kt keeps variant 0, the resource decode of ResourceBitmapLoader.
/**
 * Shared function body: variant 0 decodes a resource id into a [BitmapInfo],
 * variants 1 and 2 fill a lazy row scope with items.
 */
class LazyRowContent : (Any?) -> Any? {
    /**
     * variant picks the branch of invoke, receiver is the list, payload is the callback each built
     * item gets, and id is the value each item content gets as its first argument.
     */
    val variant: Int
    val receiver: Any
    val payload: Any
    val id: Int

    constructor(items: ImmutableList<*>, onSelect: Function1<*, *>, id: Int) {
        variant = 2
        receiver = items
        payload = onSelect
        this.id = id
    }

    /**
     * The caller picks the variant; receiver and payload must have the types that branch casts
     * them to.
     */
    constructor(receiver: Any, id: Int, variant: Int, payload: Any) {
        this.variant = variant
        this.receiver = receiver
        this.id = id
        this.payload = payload
    }

    override fun invoke(input: Any?): Any? {
        when (variant) {
            1 -> {
                val scope = input as LazyListScope
                val selected = id
                val onSelect = payload as Function1<*, *>
                C.LazyListCalls.e0(scope, b0.c_2(true, -119143067, LeadingItem(selected, 1, onSelect)))
                val list = receiver as PersistentList<*>
                val size = list.size
                val contentType = ListContentType(14, list)
                val itemContent = ListItemContent(selected, 0, list, onSelect)
                C.LazyListCalls.f0(scope, size, null, contentType, b0.c_2(true, -1091073711, itemContent))
                return Unit
            }
            else -> {
                // The calls run in this order, so the callback item comes before the list's
                // content and the defaults come last.
                val scope = input as LazyListScope
                val onSelect = payload as Function1<*, *>
                C.LazyListCalls.e0(scope, b0.c_2(true, 1598157451, CallbackItem(2, onSelect)))
                val list = receiver as ImmutableList<*>
                val size = list.size
                val contentType = ListContentType(17, list)
                val selected = id
                val itemContent = ListItemContent(selected, 2, list, onSelect)
                C.LazyListCalls.f0(scope, size, null, contentType, b0.c_2(true, -1091073711, itemContent))
                C.LazyListCalls.d0(scope, null, null, RowSingletons.staticItem)
                C.LazyListCalls.d0(scope, null, null, b0.c_2(true, -1285214125, CallbackItem(3, onSelect)))
                val defaults = DefaultItems.items
                val defaultsSize = defaults.size
                val defaultsContentType = IndexedContentType(6, defaults)
                val defaultsItemContent = DefaultListItem(selected, 1, defaults, onSelect)
                C.LazyListCalls.f0(scope, defaultsSize, null, defaultsContentType, b0.c_2(true, -1091073711, defaultsItemContent))
                return Unit
            }
        }
    }
}
