package app.editor.menu

/**
 * An item of the editor's bottom menu: its icon, and whether it is enabled and shown. The
 * toolbar's items ([reels.ToolbarItem]), the text menu's and the effects item implement it.
 */
interface MenuItem {
    fun isEnabled(): Boolean

    fun getIconRes(): Int

    fun isVisible(): Boolean
}
