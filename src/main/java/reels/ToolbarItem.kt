package reels

import app.editor.menu.MenuItem

/**
 * An item of the editor's bottom toolbar (adjust, crop, filter, border, colour, sound, trim, ...):
 * a [MenuItem] with its icon, enabled and shown. Each subclass carries the state its panel edits.
 */
abstract class ToolbarItem(
    private val icon: Int,
    private val enabled: Boolean,
    private val visible: Boolean,
) : MenuItem {
    override fun isEnabled(): Boolean = enabled

    override fun getIconRes(): Int = icon

    override fun isVisible(): Boolean = visible
}
