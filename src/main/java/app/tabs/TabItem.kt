package app.tabs

/**
 * The music picker's tabs (LoadUsedTrackAction): a found track's tab is its index in [tabs], the
 * picker's selected page. Their order is the order of the picker's sources (EditorTab).
 */
enum class TabItem {
    LiftMusic, BelriLio, MyLibrary;

    companion object {
        val tabs: List<TabItem> = entries
    }
}
