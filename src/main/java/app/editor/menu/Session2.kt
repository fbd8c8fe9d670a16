package app.editor.menu

import kotlinx.collections.immutable.PersistentList

/**
 * The editor's bottom menu session: the menu's [items] for the content being edited ([mode]), the
 * one at [selectedIndex] open. The editor's reducer returns a new session for each menu event.
 */
data class Session2(
    val items: PersistentList<MenuItem>,
    val selectedIndex: Int,
    val mode: ContentType,
) {
    /** The open item; null when the index is outside the items. */
    val selected: MenuItem? get() = items.getOrNull(selectedIndex)

    /** This session with [selectedItem] in the open item's place. */
    fun withMenu(selectedItem: MenuItem): Session2 = copy(items = items.set(selectedIndex, selectedItem))
}
